/*
 * Binds the one status card view of the pictures warning dialog, on top of the bindings the parent
 * class already makes. The constructor looks up the view by id and stores it in the target
 * fragment. unbind clears it and then calls the parent's unbind.
 */
package app.again.android.ui.fragments.dialogs;

import android.view.View;

import app.again.android.R;
import app.again.android.ui.customview.UserStatusCardView;
import app.again.android.ui.fragments.dialogs.basedialogs.BlurFallingDialogFragment_ViewBinding;

import butterknife.internal.Utils;

public class PicturesWarningDialogFragment_ViewBinding extends BlurFallingDialogFragment_ViewBinding {
  private PicturesWarningDialogFragment target;

  public PicturesWarningDialogFragment_ViewBinding(PicturesWarningDialogFragment target,
      View source) {
    super(target, source);

    this.target = target;

    target.mUserStatusCardView = Utils.findRequiredViewAsType(source, R.id.mUserStatusCardView, "field 'mUserStatusCardView'", UserStatusCardView.class);
  }

  @Override
  public void unbind() {
    PicturesWarningDialogFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserStatusCardView = null;

    super.unbind();
  }
}
