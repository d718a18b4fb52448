/*
 * Binds the tutorial dialog's button and picture after the falling blur base binding has bound its
 * own views. On unbind it clears these two fields before handing off to the base unbind. Each
 * lookup throws if the layout lacks the id or holds a view of another type.
 */
package app.again.android.ui.fragments.dialogs;

import android.view.View;

import app.again.android.R;
import app.again.android.ui.customview.OnceTextCenteredButton;
import app.again.android.ui.fragments.dialogs.basedialogs.BlurFallingDialogFragment_ViewBinding;

import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

public class TutoPickTomorrowDialogFragment_ViewBinding extends BlurFallingDialogFragment_ViewBinding {
  private TutoPickTomorrowDialogFragment target;

  public TutoPickTomorrowDialogFragment_ViewBinding(TutoPickTomorrowDialogFragment target,
      View source) {
    super(target, source);

    this.target = target;

    target.mTutoPickTomorrowDialogButton = Utils.findRequiredViewAsType(source, R.id.mTutoPickTomorrowDialogButton, "field 'mTutoPickTomorrowDialogButton'", OnceTextCenteredButton.class);
    target.mPictureTutoPickTomorrowSimpleDrawee = Utils.findRequiredViewAsType(source, R.id.mPictureTutoPickTomorrowSimpleDrawee, "field 'mPictureTutoPickTomorrowSimpleDrawee'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    TutoPickTomorrowDialogFragment target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTutoPickTomorrowDialogButton = null;
    target.mPictureTutoPickTomorrowSimpleDrawee = null;

    super.unbind();
  }
}
