/*
 * Lets the user edit at most two Education entries passed in under "KEY_VALUES" and hands the
 * edited list back as the result when validate is tapped. The list is shown by EducationAdapter,
 * which is given a spinner adapter of schools built from the app config and sorted by key. A
 * floating button adds blank entries and slides out of view once two exist. UI events from the
 * list rows keep mEducationData in step with the adapter, and a removal slides the button back in.
 * Three flags guard the slide animations so that one cannot start while the other is running.
 */
package app.again.android.ui.activities.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.again.android.R;
import app.again.android.libs.ui.toolbar.ToolbarView;
import app.again.android.libs.utils.TransitionUtils;
import app.again.android.models.Education;
import app.again.android.ui.OnceUiEvents;
import app.again.android.ui.activities.MotherActivity;
import app.again.android.ui.adapters.EducationAdapter;
import app.again.android.viewmodels.profile.FillEducationInfoViewModel;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.getbase.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;

public class FillEducationInfoActivity extends MotherActivity<FillEducationInfoViewModel> implements ToolbarView.BackDelegate, ToolbarView.OptionDelegate {
    
    @BindView(R.id.mAddEducationFloatingActionButton)
    protected FloatingActionButton mAddEducationFloatingActionButton;
    
    @BindView(R.id.mEducationListView)
    protected ListView mEducationListView;
    
    @BindView(R.id.mToolbarView)
    protected ToolbarView mToolbarView;
    
    /**
     * Rows on screen; additions and removals must also be applied to mEducationData, which is the
     * list returned as the result.
     */
    EducationAdapter mEducationAdapter;
    private ArrayAdapter<SpinnerEducationContent> mSpinnerEducationContentArrayAdapter;
    ArrayList<Education> mEducationData;

    private Animation mEnterBottomAnimation;
    private Animation mLeaveBottomAnimation;
    /**
     * While either started flag is true, show and hide requests are dropped, not queued.
     */
    private boolean mIsEnterBottomAnimationStarted = false;
    private boolean mIsLeaveBottomAnimationStarted = false;
    /**
     * Starts true because the button is laid out visible, which lets the first hide run.
     */
    private boolean mIsInVisiblePosition = true;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        attachViewModel(FillEducationInfoViewModel::new, savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame_with_toolbar, R.layout.activity_fill_education);
        ButterKnife.bind(this);
        mToolbarView.setBackDelegate(this);
        mToolbarView.setOptionDelegate(this);
        mToolbarView.setCurrentMode(ToolbarView.Mode.NAV_BACK_VALIDATE);
        mToolbarView.enableValidateButton(true);
        mToolbarView.setTitle(getIntent().getStringExtra("KEY_ACTIVITY_TITLE"));
        // The caller must supply "KEY_VALUES"; the list is used below without a null check.
        mEducationData = getIntent().getParcelableArrayListExtra("KEY_VALUES");

        mEnterBottomAnimation = AnimationUtils.loadAnimation(
                this,
                R.anim.enter_bottom_pass_like_buttons
        );

        AnimationListener enterListener = new AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                // Made visible at the start so the slide-in is seen, and clickable again after the
                // hide disabled it.
                mAddEducationFloatingActionButton.setVisibility(View.VISIBLE);
                mAddEducationFloatingActionButton.setClickable(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Clearing the flag re-enables hide requests.
                mIsEnterBottomAnimationStarted = false;
                mIsInVisiblePosition = true;
            }
        };

        mEnterBottomAnimation.setAnimationListener(enterListener);

        mLeaveBottomAnimation = AnimationUtils.loadAnimation(
                this,
                R.anim.leave_bottom_pass_like_buttons
        );

        AnimationListener leaveListener = new AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mIsLeaveBottomAnimationStarted = false;
                mIsInVisiblePosition = false;
                mAddEducationFloatingActionButton.clearAnimation();
                // At the end of the slide-out the button is invisible and unclickable, so a hidden
                // button takes no taps.
                mAddEducationFloatingActionButton.setVisibility(View.INVISIBLE);
                mAddEducationFloatingActionButton.setClickable(false);
            }

        };
        mLeaveBottomAnimation.setAnimationListener(leaveListener);

        // Preparing the spinner adapter
        mSpinnerEducationContentArrayAdapter = new ArrayAdapter <SpinnerEducationContent>(this, R.layout.spinner_item);
        // The config maps each school key to its name; sorting the keys orders the spinner by key,
        // not by name, so keys "b" and "a" appear as a then b.
        HashMap<String, String> schools = environment().getCurrentAppConfig().schools();
        List<String> schoolsKeysList = new ArrayList<String>(schools.keySet());
        Collections.sort(schoolsKeysList);
        Iterator it = schoolsKeysList.iterator();
        while (it.hasNext()) {
            String schoolKey = (String) it.next();
            SpinnerEducationContent spinnerEducationContent = new SpinnerEducationContent(schoolKey, schools.get(schoolKey));
            mSpinnerEducationContentArrayAdapter.add(spinnerEducationContent);
        }

        // Hide the add education button when the limit is already reached
        if (mEducationData.size() >= 2) {
            hideFloatingActionButton();
        }

        // Display all saved Educations
        mEducationAdapter = new EducationAdapter(this, mSpinnerEducationContentArrayAdapter);
        mEducationListView.setAdapter(mEducationAdapter);
        mEducationAdapter.addAll(mEducationData);

    }

    @Override
    public Pair<Integer, Integer> exitTransition() {
        return TransitionUtils.exit();
    }

    private void showFloatingActionButton() {
        // Runs only when the button is hidden and no animation is running, so a removal during a
        // slide-out leaves the button hidden.
        if (!mIsEnterBottomAnimationStarted && !mIsLeaveBottomAnimationStarted && !mIsInVisiblePosition) {
            mIsEnterBottomAnimationStarted = true;
            mIsLeaveBottomAnimationStarted = false;
            mAddEducationFloatingActionButton.startAnimation(mEnterBottomAnimation);
        }
    }

    private void hideFloatingActionButton() {
        if (!mIsLeaveBottomAnimationStarted && !mIsEnterBottomAnimationStarted && mIsInVisiblePosition) {
            mIsLeaveBottomAnimationStarted = true;
            mIsEnterBottomAnimationStarted = false;
            mAddEducationFloatingActionButton.startAnimation(mLeaveBottomAnimation);
        }
    }

    @OnClick(R.id.mAddEducationFloatingActionButton)
    public void addEducationInfoItem() {
        // The limit is checked against the adapter count; starting from one entry, a tap adds a
        // second entry, the count reaches 2 and the button slides out.
        if (mEducationAdapter.getCount() < 2) {
            Education education = new Education();
            mEducationData.add(education);
            mEducationAdapter.add(education);
            if (mEducationAdapter.getCount() == 2) {
                hideFloatingActionButton();
            }
        }
    }

    /**
     * The adapter removes the event's originalEducation while the result list removes its
     * newEducation, and the button is shown whatever the count.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(OnceUiEvents.RemoveEducationEvent removedEducation) {
        this.mEducationAdapter.remove(removedEducation.originalEducation);
        this.mEducationData.remove(removedEducation.newEducation);
        showFloatingActionButton();
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(OnceUiEvents.UpdateEducationEvent updateEducationEvent) {
        // We keep Education data type updated
        Education education = updateEducationEvent.education;
        this.mEducationData.remove(updateEducationEvent.position);
        // Inserts the edited education at the event's position, which must lie between 0 and the
        // list size.
        this.mEducationData.add(updateEducationEvent.position, education);
    }

    //Getter for result values
    public Intent getResultValues() {
        Intent intent = new Intent();
        // Uses the same "KEY_VALUES" key as the incoming extra, so the caller reads the result the
        // way it supplied the input.
        intent.putParcelableArrayListExtra("KEY_VALUES", mEducationData);
        return intent;
    }

    @Override
    public void onBackClicked() {
        // Leaves without setting a result, so edits are not returned.
        back();
    }

    @Override
    public void onOptionClicked() {
        // The result is set before finish so the caller receives it, and the exit transition is
        // applied after finish.
        setResult(RESULT_OK, getResultValues());
        finish();
        TransitionUtils.transition(this, TransitionUtils.exit());
    }

    /**
     * Pairs a school's config key with its display name for the spinner.
     */
    public static class SpinnerEducationContent {
        public String schoolKey;
        public String schoolName;

        // Constructor function
        public SpinnerEducationContent(String uniqueID, String type) {
            this.schoolKey = uniqueID;
            this.schoolName = type;
        }

        // The school name is what the spinner shows
        @Override
        public String toString() {
            return schoolName;
        }
    }
}
