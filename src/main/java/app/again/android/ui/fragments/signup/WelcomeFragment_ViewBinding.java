/*
 * Binds WelcomeFragment to its inflated layout. It assigns the banner view and sign-in button
 * fields and sets debouncing click listeners that call the fragment's login and sign-up methods.
 * unbind nulls the fields, removes both listeners and can run only once.
 */
package app.again.android.ui.fragments.signup;

import android.view.View;

import app.again.android.R;
import app.again.android.ui.customview.OnceTextCenteredButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

public class WelcomeFragment_ViewBinding implements Unbinder {
  private WelcomeFragment target;

  /**
   * Both stored views exist only so unbind can detach their listeners.
   */
  private View view2131231381;

  private View view2131231382;

  public WelcomeFragment_ViewBinding(final WelcomeFragment target, View source) {
    this.target = target;

    View view;
    target.mBannerSimpleDraweeView = Utils.findRequiredViewAsType(source, R.id.mBannerSimpleDraweeView, "field 'mBannerSimpleDraweeView'", SimpleDraweeView.class);
    // The sign-in view is both assigned to the fragment and given a listener, so it is found and
    // cast separately.
    view = Utils.findRequiredView(source, R.id.mSignInButton, "field 'mSignInButton' and method 'onClickLoginButton'");
    target.mSignInButton = Utils.castView(view, R.id.mSignInButton, "field 'mSignInButton'", OnceTextCenteredButton.class);
    view2131231381 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickLoginButton();
      }
    });
    // The sign-up view is not assigned to any fragment field. This stored reference is the only
    // way unbind can reach it.
    view = Utils.findRequiredView(source, R.id.mSignUpOnceTextCenteredButton, "method 'onClickSignUpButton'");
    view2131231382 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickSignUpButton();
      }
    });
  }

  @Override
  public void unbind() {
    WelcomeFragment target = this.target;
    // A second unbind call fails here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBannerSimpleDraweeView = null;
    target.mSignInButton = null;

    // Removing the listeners stops the views from calling into the fragment after unbinding.
    view2131231381.setOnClickListener(null);
    view2131231381 = null;
    view2131231382.setOnClickListener(null);
    view2131231382 = null;
  }
}
