/*
 * Wires the three views of a BlurFallingDialogFragment, found by id in the inflated source view,
 * into its fields, and nulls them again on unbind; these are the views the falling dialog animates
 * and listens on.
 */
package app.again.android.ui.fragments.dialogs.basedialogs;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.again.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BlurFallingDialogFragment_ViewBinding implements Unbinder {
  private BlurFallingDialogFragment target;

  public BlurFallingDialogFragment_ViewBinding(BlurFallingDialogFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // another type.
    target.mDialogBlurFallingContentFrameLayout = Utils.findRequiredViewAsType(source, R.id.mDialogBlurFallingContentFrameLayout, "field 'mDialogBlurFallingContentFrameLayout'", FrameLayout.class);
    target.mDialogBlurFallingContentLinearLayout = Utils.findRequiredViewAsType(source, R.id.mDialogBlurFallingContentLinearLayout, "field 'mDialogBlurFallingContentLinearLayout'", LinearLayout.class);
    target.mDialogBlurFallingRelativeLayout = Utils.findRequiredViewAsType(source, R.id.mDialogBlurFallingRelativeLayout, "field 'mDialogBlurFallingRelativeLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BlurFallingDialogFragment target = this.target;
    // Unbind works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDialogBlurFallingContentFrameLayout = null;
    target.mDialogBlurFallingContentLinearLayout = null;
    target.mDialogBlurFallingRelativeLayout = null;
  }
}
