/*
 * Extends the base dialog's binding. The superclass constructor binds the base views first; this
 * class then binds the banner view and routes OK-button clicks to the fragment. unbind clears its
 * own bindings before calling super.unbind, and it throws if called twice.
 */
package app.again.android.ui.fragments.signup;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.again.android.R;
import app.again.android.ui.fragments.dialogs.basedialogs.BlurFallingDialogFragment_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

public class PermissionLocationDialogFragment_ViewBinding extends BlurFallingDialogFragment_ViewBinding {
  private PermissionLocationDialogFragment target;

  private View view2131231229;

  @UiThread
  public PermissionLocationDialogFragment_ViewBinding(final PermissionLocationDialogFragment target,
      View source) {
    super(target, source);
    this.target = target;

    View view;
    target.mLocationBannerSimpleDraweeView = Utils.findRequiredViewAsType(source, R.id.mLocationBannerSimpleDraweeView, "field 'mLocationBannerSimpleDraweeView'", SimpleDraweeView.class);
    // The button is bound only for its click method and is never stored on the fragment. The local
    // reference is kept so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.mOkLocationOnceTextCenteredButton, "method 'onClickOkLocationOnceTextCenteredButton'");
    view2131231229 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOkLocationOnceTextCenteredButton();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PermissionLocationDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this first makes a second unbind fail at the check above, before any view is
    // touched.
    this.target = null;

    target.mLocationBannerSimpleDraweeView = null;

    view2131231229.setOnClickListener(null);
    view2131231229 = null;

    // Runs last, after this class's own listener and field are cleared.
    super.unbind();
  }
}
