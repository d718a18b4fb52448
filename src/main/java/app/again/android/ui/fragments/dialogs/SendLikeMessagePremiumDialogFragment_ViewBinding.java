/*
 * Connects SendLikeMessagePremiumDialogFragment's fields to its layout views and routes taps on
 * the user picture to onUserImageClicked. The picture view is both bound to a field and given a
 * debounced click listener, so repeated taps close together count once. That view is kept in
 * userPictureView so unbind can remove its listener. unbind clears the fragment's fields and the
 * saved view, then the parent binding, and it throws if called again.
 */
package app.again.android.ui.fragments.dialogs;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.again.android.R;
import app.again.android.ui.customview.OnceTextCenteredCoinsButton;
import app.again.android.ui.fragments.dialogs.basedialogs.BlurFallingDialogFragment_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

public class SendLikeMessagePremiumDialogFragment_ViewBinding extends BlurFallingDialogFragment_ViewBinding {
  private SendLikeMessagePremiumDialogFragment target;

  /**
   * Kept only so unbind can detach the click listener from this view.
   */
  private View userPictureView;

  public SendLikeMessagePremiumDialogFragment_ViewBinding(SendLikeMessagePremiumDialogFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // The lookup and the cast are split because the same view also receives the click listener.
    // The description names both the field and the method for error messages.
    view = Utils.findRequiredView(source, R.id.mSendLikeUserPictureSimpleDraweeView, "field 'mSendLikeUserPictureSimpleDraweeView' and method 'onUserImageClicked'");
    target.mSendLikeUserPictureSimpleDraweeView = Utils.castView(view, R.id.mSendLikeUserPictureSimpleDraweeView, "field 'mSendLikeUserPictureSimpleDraweeView'", SimpleDraweeView.class);
    userPictureView = view;
    // DebouncingOnClickListener ignores rapid repeated taps before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserImageClicked();
      }
    });
    target.mUserNameTextView = Utils.findRequiredViewAsType(source, R.id.mUserNameTextView, "field 'mUserNameTextView'", TextView.class);
    target.mSendLikeMessageEditText = Utils.findRequiredViewAsType(source, R.id.mSendLikeMessageEditText, "field 'mSendLikeMessageEditText'", EditText.class);
    target.mSendLikeMessageButton = Utils.findRequiredViewAsType(source, R.id.mSendLikeMessageButton, "field 'mSendLikeMessageButton'", OnceTextCenteredCoinsButton.class);
  }

  @Override
  public void unbind() {
    SendLikeMessagePremiumDialogFragment target = this.target;
    // A second unbind fails here, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSendLikeUserPictureSimpleDraweeView = null;
    target.mUserNameTextView = null;
    target.mSendLikeMessageEditText = null;
    target.mSendLikeMessageButton = null;

    // The listener is removed before the reference is dropped, so the view no longer calls back
    // into the fragment.
    userPictureView.setOnClickListener(null);
    userPictureView = null;

    super.unbind();
  }
}
