/*
 * A list item view that shows one user as a card. The card has a square picture pager with a page
 * indicator, the name and age, the distance, an action button labelled by gender, and a details
 * panel of the same square size listing height, schools, job and languages. onFinishInflate binds
 * the views, sizes the pager and panel from the screen width, and loads two slide animations. bind
 * fills everything for one User and resets the panel to closed. onPlusClicked toggles the panel
 * and uses mIsAnimationStarted to ignore taps while a slide runs. setOnClickListener and bind both
 * touch bound views, so they must run after inflation.
 */
package app.again.android.ui.customview;

import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.again.android.R;
import app.again.android.libs.Environment;
import app.again.android.libs.utils.OnceAppUtils;
import app.again.android.libs.utils.UiUtils;
import app.again.android.libs.utils.UserUtils;
import app.again.android.libs.utils.VariousUtils;
import app.again.android.models.match.Education;
import app.again.android.models.match.Occupation;
import app.again.android.models.match.PictureData;
import app.again.android.models.match.User;
import app.again.android.ui.adapters.PicturesAdapter;
import app.again.android.ui.adapters.recyclerview.RecyclerViewWithHeaderArrayAdapter;
import app.again.android.ui.misc.AnimationEndListener;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class OnceUserInfoRelativeLayout extends RelativeLayout implements RecyclerViewWithHeaderArrayAdapter.BindableItemView<User> {
    /**
     * bind cuts the user's picture list down to at most this many entries, removing them from the
     * end.
     */
    private static final int MAX_PICTURES_COUNT = 3;

    @BindView(R.id.mUserContentRelativeLayout)
    RelativeLayout mUserContentRelativeLayout;
    @BindView(R.id.mPickUserPicturesViewPager)
    ViewPager mPickUserPicturesViewPager;
    @BindView(R.id.mPicturesViewPagerIndicator)
    CirclePageIndicator mPicturesViewPagerIndicator;
    @BindView(R.id.mPlusButtonTextView)
    TextView mPlusButtonTextView;
    @BindView(R.id.mUserLikedNameTextView)
    TextView mPickUserNameTextView;
    @BindView(R.id.mUserLikedLocationTextView)
    TextView mPickUserLocationTextView;
    @BindView(R.id.mUserLikedInfoLinearLayout)
    LinearLayout mPickUserInfoLinearLayout;
    @BindView(R.id.mActionOnUserOnceTextCenteredButton)
    OnceTextCenteredButton mActionOnUserOnceTextCenteredButton;

    @BindView(R.id.mUserLikedInfoScrollView)
    ScrollView mPickUserInfoScrollView;
    @BindView(R.id.mHeightUserLikedOnceProfileItem)
    OnceProfileItemLinearLayout mHeightPickUserOnceProfileItem;
    @BindView(R.id.mEducationUserLikedOnceProfileItem)
    OnceProfileItemLinearLayout mEducationPickUserOnceProfileItem;
    @BindView(R.id.mPositionUserLikedOnceProfileItem)
    OnceProfileItemLinearLayout mPositionPickUserOnceProfileItem;
    @BindView(R.id.mEmployerUserLikedOnceProfileItem)
    OnceProfileItemLinearLayout mEmployerPickUserOnceProfileItem;
    @BindView(R.id.mSpeaksOnceUserLikedProfileItem)
    OnceProfileItemLinearLayout mSpeaksOncePickUserProfileItem;
    private PicturesAdapter mPicturesAdapter;
    private Animation mLeaveRightAnimation;
    private Animation mEnterRightAnimation;
    /**
     * True from the start of a slide until its end listener runs. onPlusClicked ignores taps while
     * it is set, and bind resets it to false.
     */
    private boolean mIsAnimationStarted;
    private RecyclerViewWithHeaderArrayAdapter.OnItemClickListener<User> mOnClickListener;
    private User mUser;
    /**
     * The screen width minus the margin dimension six times, used as both the width and the height
     * of the pager and the details panel.
     */
    private int mPictureWidth;

    /**
     * Shared by every instance and incremented after each inflation, so pagers in different items
     * get different view ids, starting at 1.
     */
    private static int PAGER_ID = 1;

    public OnceUserInfoRelativeLayout(Context context) {
        super(context);
    }

    public OnceUserInfoRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OnceUserInfoRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setOnClickListener(RecyclerViewWithHeaderArrayAdapter.OnItemClickListener<User> onClickListener) {
        mOnClickListener = onClickListener;

        final OnceUserInfoRelativeLayout that = this;
        mActionOnUserOnceTextCenteredButton.setOnClickListener((View v) -> {
            if (that.mOnClickListener != null) {
                that.mOnClickListener.onItemClicked(that, mUser);
            }
        });
    }

    @Override
    public void setChildFragmentManager(FragmentManager fragmentManager) {
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Must come first, because every bound field used below is filled here.
        ButterKnife.bind(this);

        Point size = new Point();
        WindowManager w = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display d = w.getDefaultDisplay();
        // Only the width of the display size is used, to make a square.
        d.getSize(size);

        // Initializes the lowphotoviewpager
        mPictureWidth = size.x;
        mPicturesAdapter = new PicturesAdapter((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        mPickUserPicturesViewPager.setAdapter(mPicturesAdapter);
        mPicturesViewPagerIndicator.setViewPager(mPickUserPicturesViewPager);
        // The same margin is subtracted twice in each of three terms, six times in all. For
        // example, a 1080 px screen and a 16 px margin give 1080 - 96 = 984 px.
        mPictureWidth = mPictureWidth
                - getResources().getDimensionPixelOffset(R.dimen.margin_mini_small_medium_extra)
                * 2
                - getResources().getDimensionPixelOffset(
                R.dimen.margin_mini_small_medium_extra) * 2
                - getResources().getDimensionPixelOffset(
                R.dimen.margin_mini_small_medium_extra) * 2;
        // Replaces whatever params the layout gave the pager with a square of that side.
        LayoutParams rl = new LayoutParams(mPictureWidth, mPictureWidth);
        mPickUserPicturesViewPager.setLayoutParams(rl);
        mPickUserPicturesViewPager.setId(PAGER_ID);
        // Keeps up to two pages on each side alive; with at most three pictures, every page stays
        // loaded.
        mPickUserPicturesViewPager.setOffscreenPageLimit(2);

        rl = new LayoutParams(mPictureWidth, mPictureWidth);
        // The details panel gets its own params of the same square so it matches the pager's size.
        mPickUserInfoScrollView.setLayoutParams(rl);

        mUserContentRelativeLayout.setClipToOutline(true);

        // Incremented only after the id is assigned, so the next inflated item takes the next
        // value.
        PAGER_ID++;

        // Prepare the slide animation
        mLeaveRightAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.leave_right);
        // When the leave slide ends, the panel is hidden and taps are accepted again;
        // clearAnimation drops the finished animation from the view.
        mLeaveRightAnimation.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                mIsAnimationStarted = false;
                mPickUserInfoScrollView.clearAnimation();
                mPickUserInfoScrollView.setVisibility(View.GONE);
            }
        });
        mEnterRightAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.enter_right);
        // When the enter slide ends, the panel stays visible and taps are accepted again.
        mEnterRightAnimation.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                mIsAnimationStarted = false;
                mPickUserInfoScrollView.clearAnimation();
                mPickUserInfoScrollView.setVisibility(View.VISIBLE);
            }
        });
    }

    @OnClick(R.id.mPlusButtonTextView)
    public void onPlusClicked() {
        if ((mPickUserInfoScrollView.getVisibility() == View.GONE) && (mIsAnimationStarted == false)) {
            mPlusButtonTextView.setText("{md-close}");
            mPickUserInfoScrollView.setVisibility(View.VISIBLE);
            mPicturesViewPagerIndicator.setVisibility(View.GONE);
            mIsAnimationStarted = true;
            mPickUserInfoScrollView.startAnimation(mEnterRightAnimation);
        } else {
            if (mIsAnimationStarted == false) {
                mPlusButtonTextView.setText("{md-search}");
                mPickUserInfoScrollView.setVisibility(View.GONE);
                // Shows the indicator again only for two or more pictures, matching the rule in
                // bind. mUser is dereferenced here, so bind must have run before any tap.
                if ((mUser.getPictures() != null) && (mUser.getPictures().size() > 1)) {
                    mPicturesViewPagerIndicator.setVisibility(View.VISIBLE);
                }
                mIsAnimationStarted = true;
                mPickUserInfoScrollView.startAnimation(mLeaveRightAnimation);
            }
        }
    }

    @Override
    public void bind(User usr, Environment environment, Object... args) {
        mUser = usr;
        mPickUserInfoScrollView.clearAnimation();
        mIsAnimationStarted = false;
        mPickUserInfoScrollView.setVisibility(View.GONE);
        mPlusButtonTextView.setText("{md-search}");

        // Initialize the action button depending on the user's gender
        if (mUser.getGender().equalsIgnoreCase("m")) {
            mActionOnUserOnceTextCenteredButton.setText(getContext().getString(R.string.com_once_strings_button_dialog_pickhim));
        } else {
            mActionOnUserOnceTextCenteredButton.setText(getContext().getString(R.string.com_once_strings_button_dialog_pickher));
        }

        // Set the name and age
        mPickUserNameTextView.setText(UiUtils.getTextWithHtmlFormatting(mUser.getFirstName() + "  <B>" + mUser.getAge() + "</B>"));

        // Set the location
        if (mUser.getDistance() != null) {
            // Without a distance, the location text is cleared so a reused view shows no stale
            // value.
            mPickUserLocationTextView.setText(OnceAppUtils.getUserLocationString(getContext(), mUser.getDistance().getKm(), true));
        } else {
            mPickUserLocationTextView.setText("");
        }

        // Sets the pictures
        if ((mUser.getPictures() != null) && (mUser.getPictures().size() > MAX_PICTURES_COUNT)) {
            for (int i = mUser.getPictures().size() - 1; i >= MAX_PICTURES_COUNT; i--) {
                mUser.getPictures().remove(i);
            }
        }
        // With no pictures the adapter is given an empty list, so no earlier images remain.
        if ((mUser.getPictures() != null) && (mUser.getPictures().size() > 0)) {
            List<String> photoUrls = new ArrayList<String>();
            for (PictureData photo : mUser.getPictures()) {
                // Each picture URL is built from the configured base URL, the user id and that
                // picture's data.
                photoUrls.add(UserUtils.getPictureUrl(false, environment.getCurrentAppConfig().pictureBaseUrl(), mUser.getId(), photo));
            }
            mPicturesAdapter.setPicturesData(mPickUserPicturesViewPager, photoUrls, false, 1.0f);
            // Returns the indicator to the first page for the newly bound user.
            mPicturesViewPagerIndicator.setCurrentItem(0);
        } else {
            mPicturesAdapter.setPicturesData(mPickUserPicturesViewPager, new ArrayList<String>(), false, 1.0f);
        }
        // Display the viewpagerindicator
        if ((mUser.getPictures() != null) && (mUser.getPictures().size() > 1)) {
            mPicturesViewPagerIndicator.setVisibility(View.VISIBLE);
        } else {
            mPicturesViewPagerIndicator.setVisibility(View.GONE);
        }

        // Sets the height
        if (mUser.getHeight() > 0) {
            mHeightPickUserOnceProfileItem.setVisibility(View.VISIBLE);
            if (VariousUtils.isImperialSystem()) {
                mHeightPickUserOnceProfileItem.setValueText(OnceAppUtils.convertCmToInchDisplay(getContext(), mUser.getHeight()));
            } else {
                mHeightPickUserOnceProfileItem.setValueText(mUser.getHeight() + " " + getContext().getString(R.string.com_once_strings_unit_cm));
            }
        } else {
            mHeightPickUserOnceProfileItem.setVisibility(View.GONE);
        }

        // Sets the schools
        List<Education> schools = mUser.getEducation();
        if ((schools != null) && (schools.size() > 0)) {
            mEducationPickUserOnceProfileItem.setVisibility(View.VISIBLE);
            String schoolsStr = "";
            // Each school name is followed by a comma and a newline, and the substring drops the
            // last two characters; schools A and B become "A,\nB".
            for (Education school : schools) {
                schoolsStr += school.getSchool_name() + ",\n";
            }
            mEducationPickUserOnceProfileItem.setValueText(schoolsStr.substring(0, schoolsStr.length() - 2));
        } else {
            mEducationPickUserOnceProfileItem.setVisibility(View.GONE);
        }

        // Sets the job
        Occupation job = mUser.getOccupation();
        // Position and employer are checked separately; each row hides when the occupation is null
        // or its own value is empty.
        if ((job != null) && (!TextUtils.isEmpty(job.getPosition()))) {
            mPositionPickUserOnceProfileItem.setValueText(job.getPosition());
            mPositionPickUserOnceProfileItem.setVisibility(View.VISIBLE);
        } else {
            mPositionPickUserOnceProfileItem.setVisibility(View.GONE);
        }
        if ((job != null) && (!TextUtils.isEmpty(job.getEmployer()))) {
            mEmployerPickUserOnceProfileItem.setValueText(job.getEmployer());
            mEmployerPickUserOnceProfileItem.setVisibility(View.VISIBLE);
        } else {
            mEmployerPickUserOnceProfileItem.setVisibility(View.GONE);
        }

        // Sets the languages
        String[] languageIds = mUser.getLanguages();
        if ((languageIds != null) && (languageIds.length > 0)) {
            String languagesStr = "";
            // Ids are looked up in the config's language map, and ids that map to no name or an
            // empty one are skipped. For example, two known ids give "X, Y, ", and the substring
            // trims this to "X, Y".
            for (String languageId : languageIds) {
                if (!TextUtils.isEmpty(environment.getCurrentAppConfig().languages().get(languageId))) {
                    languagesStr += environment.getCurrentAppConfig().languages().get(languageId) + ", ";
                }
            }
            // If no id resolved to a name, the string stays empty and the row hides even though
            // ids were present.
            if ((!TextUtils.isEmpty(languagesStr)) && (languagesStr.length() > 2)) {
                mSpeaksOncePickUserProfileItem.setVisibility(View.VISIBLE);
                mSpeaksOncePickUserProfileItem.setValueText(languagesStr.substring(0, languagesStr.length() - 2));
            } else {
                mSpeaksOncePickUserProfileItem.setVisibility(View.GONE);
            }
        } else {
            mSpeaksOncePickUserProfileItem.setVisibility(View.GONE);
        }
    }

    @Override
    public User getItem() {
        return mUser;
    }
}
