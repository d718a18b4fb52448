/*
 * Lets the user choose a gender with two radio buttons, each paired with a thumbnail image. A
 * check change on either button animates the thumbnails and reports the button id and checked
 * state to the view model. The view model replies through enableNextButton, and tapping Next sends
 * onClickNext. Success from updateSignupGenderSuccessfully goes to the delegate's
 * signupGenderSent, and errors become a short toast. The animations read the widths of
 * mGlobalLinearLayout and the thumbnails, so they rely on layout having run before a selection is
 * made.
 */
package app.again.android.ui.fragments.signup;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import app.again.android.R;
import app.again.android.libs.BaseFragment;
import app.again.android.libs.rx.transformers.Transformers;
import app.again.android.libs.utils.ObjectUtils;
import app.again.android.libs.utils.ToastUtils;
import app.again.android.network.webservices.jsonmodels.ErrorEnvelope;
import app.again.android.ui.customview.OnceTextCenteredButton;
import app.again.android.viewmodels.signup.SignupStepGenderUserFragmentViewModel;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.uber.autodispose.AutoDispose;

/**
 * Signup step where the user selects a gender.
 */
public class SignupStepGenderUserFragment extends BaseFragment<SignupStepGenderUserFragmentViewModel> {

    /**
     * Duration in milliseconds for every thumbnail animation below.
     */
    private long ANIMATION_DURATION = 320;

    @BindView(R.id.mNextGenderOnceTextCenteredButton)
    protected OnceTextCenteredButton mNextGenderOnceTextCenteredButton;

    @BindView(R.id.mGlobalLinearLayout)
    protected LinearLayout mGlobalLinearLayout;
    @BindView(R.id.mManThumbView)
    protected ImageView mManThumbView;
    @BindView(R.id.mManRadioButton)
    protected RadioButton mManRadioButton;
    @BindView(R.id.mWomanThumbView)
    protected ImageView mWomanThumbView;
    @BindView(R.id.mWomanRadioButton)
    protected RadioButton mWomanRadioButton;
    @BindView(R.id.mGenderDividerTextView)
    protected TextView mGenderDividerTextView;

    private Delegate mDelegate;

    /**
     * On gender man checked
     */
    @OnCheckedChanged(R.id.mManRadioButton)
    protected void onGenderManSelected(final CompoundButton buttonView, final boolean isChecked) {
        // The animation starts before the view model is told. On an uncheck, animateManPicture
        // does nothing; only a checked event moves the thumbnails.
        animateManPicture(isChecked);
        // Both handlers send buttonView.getId(), so the view model tells the choices apart by view
        // id. Uncheck events reach it too, with isChecked false.
        viewModel.inputs.genderSelected(buttonView.getId(), isChecked);
    }

    /**
     * On gender woman checked
     */
    @OnCheckedChanged(R.id.mWomanRadioButton)
    protected void onGenderWomanSelected(final CompoundButton buttonView, final boolean isChecked) {
        animateWomanPicture(isChecked);
        viewModel.inputs.genderSelected(buttonView.getId(), isChecked);
    }

    /**
     * On click next button
     */
    @OnClick(R.id.mNextGenderOnceTextCenteredButton)
    protected void onClickNextGenderOnceTextCenteredButton() {
        viewModel.inputs.onClickNext();
    }

    /**
     * Set Delegate to this fragment
     *
     * @param delegate listener
     */
    public void setDelegate(final Delegate delegate) {
        mDelegate = delegate;
    }

    /**
     * Return a new instance of this fragment.
     */
    public static SignupStepGenderUserFragment newInstance() {
        return new SignupStepGenderUserFragment();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Perform view model initialization
        attachViewModel(SignupStepGenderUserFragmentViewModel::new, savedInstanceState);
        super.onCreateView(inflater, container, savedInstanceState);

        // Inflate the layout for this fragment
        final View rootView = inflater.inflate(R.layout.fragment_signup_gender_user, container, false);
        // Binding runs after attachViewModel, so the check listeners it installs can forward to
        // viewModel.
        ButterKnife.bind(this, rootView);

        // initViews needs the bound views and the activity's assets, and it disables Next before
        // the enableNextButton subscription exists.
        initViews();

        viewModel.outputs.enableNextButton()
            .compose(Transformers.observeForUI())
            .as(AutoDispose.autoDisposable(getScopeProvider()))
            .subscribe(this::enableViews);

        viewModel.outputs.updateSignupGenderSuccessfully()
            .compose(Transformers.observeForUI())
            .filter(__ -> ObjectUtils.isNotNull(mDelegate))
            .as(AutoDispose.autoDisposable(getScopeProvider()))
            .subscribe(__ -> mDelegate.signupGenderSent());

        // Errors are shown only while getActivity() is non-null, because the toast uses it as its
        // context.
        viewModel.errors.updateSignupGenderError()
            .compose(Transformers.observeForUI())
            .filter(__ -> ObjectUtils.isNotNull(getActivity()))
            .as(AutoDispose.autoDisposable(getScopeProvider()))
            .subscribe(this::showToastError);

        return rootView;
    }

    /**
     * Initialize the widgets
     */
    private void initViews() {
        // Reads the font from the host activity's assets; createFromAsset throws if the font file
        // cannot be found.
        final Typeface typefaceBold = Typeface.createFromAsset(getActivity().getAssets(), "fonts/hkbold.ttf");
        mManRadioButton.setTypeface(typefaceBold);
        mWomanRadioButton.setTypeface(typefaceBold);
        mGenderDividerTextView.setTypeface(typefaceBold);

        enableViews(false);
    }

    /**
     * @param isGenderValid true if gender selection is valid
     */
    private void enableViews(final boolean isGenderValid) {
        // No flag is stored here because no keyboard action reads the enabled state.
        mNextGenderOnceTextCenteredButton.setIsEnabled(isGenderValid);
    }

    /**
     * @param errorEnvelope the error to show
     */
    private void showToastError(final ErrorEnvelope errorEnvelope) {
        ToastUtils.showToastShort(getActivity(), errorEnvelope.getError());
    }

    /**
     * Animate man picture
     *
     * @param isChecked true if gender is selected
     */
    private void animateManPicture(final boolean isChecked) {
        // Only a checked event animates. The man thumbnail goes to full size and opacity with no
        // rotation, while the woman thumbnail returns to zero translation, tilts -30 degrees and
        // shrinks to 80% at 70% opacity.
        if (isChecked) {
            // Move and expand the man thumb
            ViewCompat.animate(mManThumbView)
                    .translationX((mGlobalLinearLayout.getWidth() - mManThumbView.getWidth()) / 2)
                    .rotation(0F)
                    .alpha(1F)
                    .setDuration(ANIMATION_DURATION)
                    .scaleX(1F)
                    .scaleY(1F)
                    .setInterpolator(new DecelerateInterpolator())
                    .start();

            // Reduce & Move back woman thumb
            ViewCompat.animate(mWomanThumbView)
                    .translationX((0F))
                    .rotation(-30F)
                    .alpha(0.7F)
                    .scaleX(0.8F)
                    .scaleY(0.8F)
                    .setDuration(ANIMATION_DURATION)
                    .setInterpolator(new DecelerateInterpolator())
                    .start();
        }
    }

    /**
     * Animate woman picture
     *
     * @param isChecked true if gender is selected
     */
    private void animateWomanPicture(final boolean isChecked) {
        // Mirrors animateManPicture. The woman thumbnail moves by half the free width, while the
        // man thumbnail moves by the full free width (1000 - 300 = 700 px in the same example),
        // tilts 30 degrees and dims.
        if (isChecked) {
            // Move and expand the woman thumb
            ViewCompat.animate(mWomanThumbView)
                    .translationX((mGlobalLinearLayout.getWidth() - mWomanThumbView.getWidth()) / 2)
                    .rotation(0F)
                    .alpha(1F)
                    .scaleX(1F)
                    .scaleY(1F)
                    .setDuration(ANIMATION_DURATION)
                    .setInterpolator(new DecelerateInterpolator())
                    .start();

            // Reduce & Move back man thumb
            ViewCompat.animate(mManThumbView)
                    .translationX(mGlobalLinearLayout.getWidth() - mManThumbView.getWidth())
                    .rotation(30F)
                    .alpha(0.7F)
                    .scaleX(0.8F)
                    .scaleY(0.8F)
                    .setDuration(ANIMATION_DURATION)
                    .setInterpolator(new DecelerateInterpolator())
                    .start();
        }
    }

    /**
     * Listener callbacks.
     */
    public interface Delegate {
        /**
         * Invoked for each success emission that arrives while a delegate is set.
         */
        void signupGenderSent();
    }
}
