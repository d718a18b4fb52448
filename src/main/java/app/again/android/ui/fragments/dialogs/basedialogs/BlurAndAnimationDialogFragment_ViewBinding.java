/*
 * Wires two views of a BlurAndAnimationDialogFragment from an inflated layout and later clears
 * them: the constructor looks each one up by id in the source view and stores it in the target's
 * field, and unbind drops the target and nulls those fields.
 */
package app.again.android.ui.fragments.dialogs.basedialogs;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import app.again.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BlurAndAnimationDialogFragment_ViewBinding implements Unbinder {
  private BlurAndAnimationDialogFragment target;

  public BlurAndAnimationDialogFragment_ViewBinding(BlurAndAnimationDialogFragment target,
      View source) {
    this.target = target;

    target.mDialogBlurAlphaInContentFrameLayout = Utils.findRequiredViewAsType(source, R.id.mDialogBlurAlphaInContentFrameLayout, "field 'mDialogBlurAlphaInContentFrameLayout'", FrameLayout.class);
    target.mDialogBlurAlphaInRelativeLayout = Utils.findRequiredViewAsType(source, R.id.mDialogBlurAlphaInRelativeLayout, "field 'mDialogBlurAlphaInRelativeLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BlurAndAnimationDialogFragment target = this.target;
    // A second unbind throws instead of passing silently, because the first one already cleared
    // the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDialogBlurAlphaInContentFrameLayout = null;
    target.mDialogBlurAlphaInRelativeLayout = null;
  }
}
