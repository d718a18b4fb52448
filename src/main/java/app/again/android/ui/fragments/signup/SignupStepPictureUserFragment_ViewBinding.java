/*
 * Binds SignupStepPictureUserFragment to its inflated layout. It assigns each view field by id and
 * hooks the four buttons to the fragment's click methods through debouncing listeners. It also
 * loads the two animations and three strings from the view's context. unbind reverses the view and
 * listener wiring once. The constructor must be given the layout's root view, and unbind may be
 * called only once per instance.
 */
package app.again.android.ui.fragments.signup;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.again.android.R;
import app.again.android.ui.customview.OnceTextCenteredButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * One instance is tied to one fragment and one inflated view tree.
 */
public class SignupStepPictureUserFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the bindings as cleared.
   */
  private SignupStepPictureUserFragment target;

  /**
   * Each of these four fields keeps a clickable view so unbind can detach its listener after the
   * fragment's fields are nulled.
   */
  private View view2131231042;

  private View view2131231060;

  private View view2131230915;

  private View view2131231218;

  public SignupStepPictureUserFragment_ViewBinding(final SignupStepPictureUserFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view is not of the
    // given class.
    target.mPickPictureLinearLayout = Utils.findRequiredViewAsType(source, R.id.mPickPictureLinearLayout, "field 'mPickPictureLinearLayout'", LinearLayout.class);
    target.mNextLinearLayout = Utils.findRequiredViewAsType(source, R.id.mNextLinearLayout, "field 'mNextLinearLayout'", LinearLayout.class);
    target.mPictureSimpleDraweeView = Utils.findRequiredViewAsType(source, R.id.mPictureSimpleDraweeView, "field 'mPictureSimpleDraweeView'", SimpleDraweeView.class);
    target.mPictureIconPlaceholder = Utils.findRequiredViewAsType(source, R.id.mPictureIconPlaceholder, "field 'mPictureIconPlaceholder'", ImageView.class);
    // The view is looked up and cast in separate steps because the same reference also gets a
    // click listener and is kept for unbind.
    view = Utils.findRequiredView(source, R.id.mFacebookOnceTextCenteredButton, "field 'mFacebookOnceTextCenteredButton' and method 'onClickFacebookOnceTextCenteredButton'");
    target.mFacebookOnceTextCenteredButton = Utils.castView(view, R.id.mFacebookOnceTextCenteredButton, "field 'mFacebookOnceTextCenteredButton'", OnceTextCenteredButton.class);
    view2131231042 = view;
    // DebouncingOnClickListener drops a click that comes too soon after another, so quick repeated
    // taps reach the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickFacebookOnceTextCenteredButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.mGalleryOnceTextCenteredButton, "field 'mGalleryOnceTextCenteredButton' and method 'onClickGalleryOnceTextCenteredButton'");
    target.mGalleryOnceTextCenteredButton = Utils.castView(view, R.id.mGalleryOnceTextCenteredButton, "field 'mGalleryOnceTextCenteredButton'", OnceTextCenteredButton.class);
    view2131231060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickGalleryOnceTextCenteredButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.mChangeOnceTextCenteredButton, "field 'mChangeOnceTextCenteredButton' and method 'onClickChangeOnceTextCenteredButton'");
    target.mChangeOnceTextCenteredButton = Utils.castView(view, R.id.mChangeOnceTextCenteredButton, "field 'mChangeOnceTextCenteredButton'", OnceTextCenteredButton.class);
    view2131230915 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickChangeOnceTextCenteredButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.mNextOnceTextCenteredButton, "field 'mNextOnceTextCenteredButton' and method 'onClickNextOnceTextCenteredButton'");
    target.mNextOnceTextCenteredButton = Utils.castView(view, R.id.mNextOnceTextCenteredButton, "field 'mNextOnceTextCenteredButton'", OnceTextCenteredButton.class);
    view2131231218 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickNextOnceTextCenteredButton();
      }
    });
    // These text views have no click methods and are only assigned.
    target.mCardViewTitleTextView = Utils.findRequiredViewAsType(source, R.id.mCardViewTitleTextView, "field 'mCardViewTitleTextView'", TextView.class);
    target.mWarningNoFaceDetectedTextView = Utils.findRequiredViewAsType(source, R.id.mWarningNoFaceDetectedTextView, "field 'mWarningNoFaceDetectedTextView'", TextView.class);

    // Animations and strings come from the source view's context, so they match the configuration
    // the layout was inflated with.
    Context context = source.getContext();
    Resources res = context.getResources();
    // Each binding loads fresh Animation instances. The fragment reuses these two objects for
    // every panel transition.
    target.mInAnimation = AnimationUtils.loadAnimation(context, R.anim.enter_bottom);
    target.mOutAnimation = AnimationUtils.loadAnimation(context, R.anim.leave_bottom);
    target.mAddAPictureText = res.getString(R.string.com_once_strings_signup_picture_add_picture);
    target.mNoFaceDetectedText = res.getString(R.string.com_once_strings_signup_picture_no_face);
    target.mYouLookGorgeousText = res.getString(R.string.com_once_strings_signup_picture_you_gorgeous);
  }

  @Override
  public void unbind() {
    SignupStepPictureUserFragment target = this.target;
    // A second unbind call fails here instead of dereferencing nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fragment's view fields. The animation and string fields are left as they are.
    target.mPickPictureLinearLayout = null;
    target.mNextLinearLayout = null;
    target.mPictureSimpleDraweeView = null;
    target.mPictureIconPlaceholder = null;
    target.mFacebookOnceTextCenteredButton = null;
    target.mGalleryOnceTextCenteredButton = null;
    target.mChangeOnceTextCenteredButton = null;
    target.mNextOnceTextCenteredButton = null;
    target.mCardViewTitleTextView = null;
    target.mWarningNoFaceDetectedTextView = null;

    // Removes each listener so the views no longer call back into the fragment, then drops the
    // stored reference.
    view2131231042.setOnClickListener(null);
    view2131231042 = null;
    view2131231060.setOnClickListener(null);
    view2131231060 = null;
    view2131230915.setOnClickListener(null);
    view2131230915 = null;
    view2131231218.setOnClickListener(null);
    view2131231218 = null;
  }
}
