/*
 * Binds the flow chooser fragment. The constructor finds the banner and conditions views and
 * stores them in the fragment. It then finds the Facebook and phone buttons and attaches debounced
 * click listeners that call the matching fragment handlers. unbind clears the two fragment fields
 * and both listeners, and it may run only once.
 */
package app.again.android.ui.fragments.signup;

import android.view.View;
import android.widget.TextView;

import app.again.android.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

public class SignupStepFlowChooserFragment_ViewBinding implements Unbinder {
  private SignupStepFlowChooserFragment target;

  /**
   * The fragment has no fields for these two buttons, so they are kept here so unbind can remove
   * their listeners.
   */
  private View view2131231042;
  private View view2131231241;

  public SignupStepFlowChooserFragment_ViewBinding(final SignupStepFlowChooserFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks the view up and checks its type in one call, failing with the
    // quoted field description on a missing id or a wrong type.
    target.mSignupBannerSimpleDraweeView = Utils.findRequiredViewAsType(source, R.id.mSignupBannerSimpleDraweeView, "field 'mSignupBannerSimpleDraweeView'", SimpleDraweeView.class);
    target.mConditionsTextView = Utils.findRequiredViewAsType(source, R.id.mConditionsTextView, "field 'mConditionsTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mFacebookOnceTextCenteredButton, "method 'onClickFacebookSignupButton'");
    view2131231042 = view;
    // A debounced listener ignores rapid repeat taps, so a quick double tap starts a flow once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFacebookSignupButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.mPhoneOnceTextCenteredButton, "method 'onClickPhoneSignupButton'");
    view2131231241 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPhoneSignupButton();
      }
    });
  }

  @Override
  public void unbind() {
    SignupStepFlowChooserFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the fragment's references to the old view tree.
    target.mSignupBannerSimpleDraweeView = null;
    target.mConditionsTextView = null;

    view2131231042.setOnClickListener(null);
    view2131231042 = null;
    view2131231241.setOnClickListener(null);
    view2131231241 = null;
  }
}
