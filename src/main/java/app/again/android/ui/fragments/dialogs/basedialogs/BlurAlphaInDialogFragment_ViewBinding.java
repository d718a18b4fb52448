/*
 * Binds the outer fading layout and the content frame that BlurAlphaInDialogFragment animates and
 * listens on, throwing if either id is missing or of another type. Subclass bindings such as the
 * sorry dialog's run this constructor first and this unbind last. A second unbind throws because
 * target is already cleared.
 */
package app.again.android.ui.fragments.dialogs.basedialogs;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import app.again.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BlurAlphaInDialogFragment_ViewBinding implements Unbinder {
  private BlurAlphaInDialogFragment target;

  public BlurAlphaInDialogFragment_ViewBinding(BlurAlphaInDialogFragment target, View source) {
    this.target = target;

    target.mDialogBlurAlphaInRelativeLayout = Utils.findRequiredViewAsType(source, R.id.mDialogBlurAlphaInRelativeLayout, "field 'mDialogBlurAlphaInRelativeLayout'", RelativeLayout.class);
    target.mDialogBlurAlphaInContentFrameLayout = Utils.findRequiredViewAsType(source, R.id.mDialogBlurAlphaInContentFrameLayout, "field 'mDialogBlurAlphaInContentFrameLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    BlurAlphaInDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDialogBlurAlphaInRelativeLayout = null;
    target.mDialogBlurAlphaInContentFrameLayout = null;
  }
}
