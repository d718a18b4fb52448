/*
 * Runs the signup step where the user picks a profile picture, either through a Facebook album
 * screen or the gallery, then confirms it or picks again. Button clicks go only to the view
 * model's inputs. The view model's outputs and error streams come back on the UI thread and drive
 * either this fragment's view changes or calls to the host's Delegate. The shared in/out Animation
 * objects switch between two panels: the source-picking buttons and the Change/Next buttons. Each
 * transition sets the out animation's end listener just before starting it, and that listener
 * brings the other panel in.
 */
package app.again.android.ui.fragments.signup;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.again.android.R;
import app.again.android.libs.BaseFragment;
import app.again.android.libs.rx.transformers.Transformers;
import app.again.android.libs.utils.FrescoUtils;
import app.again.android.libs.utils.ObjectUtils;
import app.again.android.libs.utils.ToastUtils;
import app.again.android.network.webservices.jsonmodels.ErrorEnvelope;
import app.again.android.ui.customview.OnceTextCenteredButton;
import app.again.android.ui.misc.AnimationEndListener;
import app.again.android.viewmodels.signup.SignupStepPictureUserFragmentViewModel;

import butterknife.BindAnim;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.uber.autodispose.AutoDispose;

public class SignupStepPictureUserFragment extends BaseFragment<SignupStepPictureUserFragmentViewModel> {

    /* Delegate */

    public interface Delegate {
        /**
         * Implemented by the host. Events that arrive while no delegate is set are dropped by the
         * stream filters in onCreateView, not queued.
         */
        void showFacebookAlbums();
        void showGallery();
        void signupPictureSent();
        void displayLoaderView(boolean display);
    }
    /**
     * Null until setDelegate is called. The stream filters and displayLoaderView check it before
     * each call.
     */
    private Delegate mDelegate;
    public void setDelegate(Delegate mDelegate) { this.mDelegate = mDelegate; }


    /* Views Binding */
    @BindView(R.id.mPickPictureLinearLayout) protected LinearLayout mPickPictureLinearLayout;
    /**
     * Panel holding the Change and Next buttons. It replaces mPickPictureLinearLayout once a
     * cropped photo is shown.
     */
    @BindView(R.id.mNextLinearLayout) protected LinearLayout mNextLinearLayout;
    @BindView(R.id.mPictureSimpleDraweeView) protected SimpleDraweeView mPictureSimpleDraweeView;
    @BindView(R.id.mPictureIconPlaceholder) protected ImageView mPictureIconPlaceholder;
    @BindView(R.id.mFacebookOnceTextCenteredButton) protected OnceTextCenteredButton mFacebookOnceTextCenteredButton;
    @BindView(R.id.mGalleryOnceTextCenteredButton) protected OnceTextCenteredButton mGalleryOnceTextCenteredButton;
    @BindView(R.id.mChangeOnceTextCenteredButton) protected OnceTextCenteredButton mChangeOnceTextCenteredButton;
    /**
     * Its look is set through setIsEnabled by enableNextButton, while the panel transitions set
     * whether it is clickable. Both must allow a click for onClickNext to fire.
     */
    @BindView(R.id.mNextOnceTextCenteredButton) protected OnceTextCenteredButton mNextOnceTextCenteredButton;
    @BindView(R.id.mCardViewTitleTextView) protected TextView mCardViewTitleTextView;
    @BindView(R.id.mWarningNoFaceDetectedTextView) protected TextView mWarningNoFaceDetectedTextView;
    @OnClick(R.id.mFacebookOnceTextCenteredButton)
    protected void onClickFacebookOnceTextCenteredButton() { viewModel.inputs.onClickFacebook(); }

    @OnClick(R.id.mGalleryOnceTextCenteredButton)
    protected void onClickGalleryOnceTextCenteredButton() { viewModel.inputs.onClickGallery();
    }

    @OnClick(R.id.mChangeOnceTextCenteredButton)
    protected void onClickChangeOnceTextCenteredButton() {
        viewModel.inputs.onClickChangePicture();
    }

    @OnClick(R.id.mNextOnceTextCenteredButton)
    protected void onClickNextOnceTextCenteredButton() { viewModel.inputs.onClickNext(); }


    /* Animations Binding */
    @BindAnim(R.anim.enter_bottom) protected Animation mInAnimation;
    /**
     * The same out animation serves both transitions. Whichever of displayPhotoCropped or
     * changePicture last set its listener decides what runs when it ends.
     */
    @BindAnim(R.anim.leave_bottom) protected Animation mOutAnimation;

    /* Texts Binding */
    @BindString(R.string.com_once_strings_signup_picture_add_picture) protected String mAddAPictureText;
    @BindString(R.string.com_once_strings_signup_picture_no_face) protected String mNoFaceDetectedText;
    @BindString(R.string.com_once_strings_signup_picture_you_gorgeous) protected String mYouLookGorgeousText;

    /* Default Constructor */
    public SignupStepPictureUserFragment() {
    }

    /* Static Constructor */
    public static SignupStepPictureUserFragment newInstance() {
        SignupStepPictureUserFragment signupStepPictureUserFragment = new SignupStepPictureUserFragment();
        return signupStepPictureUserFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view model is attached before the subscriptions below, which read viewModel.outputs
        // and viewModel.errors.
        attachViewModel(SignupStepPictureUserFragmentViewModel::new, savedInstanceState);
        super.onCreateView(inflater, container, savedInstanceState);

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_signup_picture_user, container, false);

        // Bind the view with Butterknife
        ButterKnife.bind(this, view);

        // Each subscription is switched to the UI thread by observeForUI and handed to
        // AutoDispose, so it ends with the scope from getScopeProvider().
        viewModel.outputs.showFacebookAlbums()
                .compose(Transformers.observeForUI())
                .filter(b -> ObjectUtils.isNotNull(mDelegate))
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(b -> mDelegate.showFacebookAlbums());

        viewModel.outputs.showGallery()
                .compose(Transformers.observeForUI())
                .filter(b -> ObjectUtils.isNotNull(mDelegate))
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(b -> mDelegate.showGallery());

        viewModel.outputs.displayPhotoCropped()
                .compose(Transformers.observeForUI())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(this::displayPhotoCropped);

        viewModel.outputs.enableNextButton()
                .compose(Transformers.observeForUI())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(this::enableNextButton);

        viewModel.outputs.changePicture()
                .compose(Transformers.observeForUI())
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(b -> changePicture());

        viewModel.outputs.submitPictureSuccessfully()
                .compose(Transformers.observeForUI())
                .filter(b -> ObjectUtils.isNotNull(mDelegate))
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(b -> mDelegate.signupPictureSent());

        // Events are dropped while the fragment has no activity. displayLoaderView then also
        // checks the delegate.
        viewModel.outputs.displayLoaderView()
            .compose(Transformers.observeForUI())
            .filter(b-> ObjectUtils.isNotNull(getActivity()))
            .as(AutoDispose.autoDisposable(getScopeProvider()))
            .subscribe(this::displayLoaderView);

        // Reported when the picture was not accepted. The view shows the warning text and the
        // no-face title instead of moving on.
        viewModel.errors.notValidPictureError()
                .compose(Transformers.observeForUI())
                .filter(b -> ObjectUtils.isNotNull(getActivity()))
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(b -> notValidPictureError());

        // Shows the upload error as a long toast, which needs the activity this filter checks for.
        viewModel.errors.uploadPictureError()
                .compose(Transformers.observeForUI())
                .filter(b -> ObjectUtils.isNotNull(getActivity()))
                .as(AutoDispose.autoDisposable(getScopeProvider()))
                .subscribe(this::showErrorToast);

        // Enter picture Buttons
        enterPictureButtons();

        // ButterKnife.bind has already run, so every handler subscribed above can use the bound
        // views.
        return view;
    }


    // Enter picture Buttons
    private void enterPictureButtons() {
        // Slides the source-picking panel in when the view is first created.
        mPickPictureLinearLayout.startAnimation(mInAnimation);
    }

    // Show cropped picture and animate transition between LinearLayouts
    private void displayPhotoCropped(Uri uriResult) {
        // The photo is loaded and the title changed before the panel swap, so both are already in
        // place when the Next panel appears.
        FrescoUtils.stream(uriResult, mPictureSimpleDraweeView);
        mPictureIconPlaceholder.setVisibility(View.GONE);
        // The Next panel is made INVISIBLE rather than VISIBLE until the out animation ends.
        mNextLinearLayout.setVisibility(View.INVISIBLE);
        mCardViewTitleTextView.setText(mYouLookGorgeousText);
        // Next starts disabled. Only a later enableNextButton emission from the view model turns
        // it on.
        enableNextButton(false);
        // The source buttons stop taking clicks at once, so the view model gets no second pick
        // while the panel leaves.
        mFacebookOnceTextCenteredButton.setClickable(false);
        mGalleryOnceTextCenteredButton.setClickable(false);

        mOutAnimation.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {

                // The picking panel is set GONE only after its exit animation has played.
                mPickPictureLinearLayout.setVisibility(View.GONE);
                mNextLinearLayout.setVisibility(View.VISIBLE);

                mNextLinearLayout.startAnimation(mInAnimation);

                // Change and Next accept clicks only after the Next panel has started coming in.
                mChangeOnceTextCenteredButton.setClickable(true);
                mNextOnceTextCenteredButton.setClickable(true);

            }
        });

        // Starting the animation here is what triggers the listener set just above.
        mPickPictureLinearLayout.startAnimation(mOutAnimation);
    }

    // Delete the picture and animate transition between LinearLayouts
    private void changePicture() {
        // Passing a null String clears the drawee's image.
        FrescoUtils.stream((String) null, mPictureSimpleDraweeView);
        // Clears Fresco's image pipeline caches, so a picture loaded later, even from the same
        // Uri, is not served from cache.
        Fresco.getImagePipeline().clearCaches();
        mCardViewTitleTextView.setText(mAddAPictureText);
        // Hides any no-face warning left from the previous attempt.
        mWarningNoFaceDetectedTextView.setVisibility(View.INVISIBLE);
        mNextLinearLayout.setVisibility(View.GONE);
        mPickPictureLinearLayout.setVisibility(View.INVISIBLE);
        // Change and Next stop taking clicks as soon as the reset begins.
        mChangeOnceTextCenteredButton.setClickable(false);
        mNextOnceTextCenteredButton.setClickable(false);

        mOutAnimation.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {

                // The placeholder and picking panel return only when the Next panel's exit
                // animation ends.
                mPictureIconPlaceholder.setVisibility(View.VISIBLE);
                mPickPictureLinearLayout.setVisibility(View.VISIBLE);

                mPickPictureLinearLayout.startAnimation(mInAnimation);

                // The source buttons become clickable again, which reverses what
                // displayPhotoCropped did.
                mFacebookOnceTextCenteredButton.setClickable(true);
                mGalleryOnceTextCenteredButton.setClickable(true);

            }
        });

        // Replaces the listener set by displayPhotoCropped on the shared out animation before
        // starting it.
        mNextLinearLayout.startAnimation(mOutAnimation);
    }

    // Enable or disable the next button
    private void enableNextButton(boolean enable) {
        // Called by the view model's enableNextButton stream and by displayPhotoCropped with
        // false.
        mNextOnceTextCenteredButton.setIsEnabled(enable);
    }

    // If no face detected in the picture
    private void notValidPictureError() {
        // The warning stays visible until changePicture hides it.
        mWarningNoFaceDetectedTextView.setVisibility(View.VISIBLE);
        mCardViewTitleTextView.setText(mNoFaceDetectedText);
    }


    // Show the error message of a failed upload
    private void showErrorToast(ErrorEnvelope errorEnvelope) {
        // getError() gives the message text. The stream's activity filter ensures getActivity() is
        // non-null here.
        ToastUtils.showToastLong(getActivity(), errorEnvelope.getError());
    }

    // Display Loader
    private void displayLoaderView(boolean display) {
        // mDelegate is null-checked here; the stream feeding this method only checks for an
        // attached activity.
        if (ObjectUtils.isNotNull(mDelegate)) {
            // Lets the host show or hide its loader, for example while the picture upload is
            // running.
            mDelegate.displayLoaderView(display);
        }

    }
}
