/*
 * Binds the content frame and background layout used by AnimationDialogFragment, throwing when the
 * layout lacks either id or holds the wrong type. Subclass bindings call this constructor first
 * and this unbind last. unbind nulls both fields and throws if called twice.
 */
package app.again.android.ui.fragments.dialogs.basedialogs;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import app.again.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AnimationDialogFragment_ViewBinding implements Unbinder {
  private AnimationDialogFragment target;

  public AnimationDialogFragment_ViewBinding(AnimationDialogFragment target, View source) {
    this.target = target;

    target.mDialogAnimationContentFrameLayout = Utils.findRequiredViewAsType(source, R.id.mDialogAnimationContentFrameLayout, "field 'mDialogAnimationContentFrameLayout'", FrameLayout.class);
    target.mDialogAnimationRelativeLayout = Utils.findRequiredViewAsType(source, R.id.mDialogAnimationRelativeLayout, "field 'mDialogAnimationRelativeLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AnimationDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDialogAnimationContentFrameLayout = null;
    target.mDialogAnimationRelativeLayout = null;
  }
}
