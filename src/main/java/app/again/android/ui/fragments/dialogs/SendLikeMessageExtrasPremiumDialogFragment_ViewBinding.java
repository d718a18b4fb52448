/*
 * Connects SendLikeMessageExtrasPremiumDialogFragment's annotated fields to the views in its
 * inflated layout and clears them again when unbound. The constructor calls the parent binding
 * first and then looks up each view by id. Butter Knife's findRequiredViewAsType throws if the
 * view is missing or has the wrong type. unbind can run only once per binding.
 */
package app.again.android.ui.fragments.dialogs;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.again.android.R;
import app.again.android.ui.customview.OnceTextCenteredCoinsButton;
import app.again.android.ui.fragments.dialogs.basedialogs.AnimationDialogFragment_ViewBinding;

import butterknife.internal.Utils;

public class SendLikeMessageExtrasPremiumDialogFragment_ViewBinding extends AnimationDialogFragment_ViewBinding {
  /**
   * Set to null on unbind; a second unbind detects this and fails.
   */
  private SendLikeMessageExtrasPremiumDialogFragment target;

  public SendLikeMessageExtrasPremiumDialogFragment_ViewBinding(SendLikeMessageExtrasPremiumDialogFragment target,
      View source) {
    super(target, source);

    this.target = target;

    // The description string is the text used in the error if this view cannot be found or cast.
    target.mExtrasRelativeLayout = Utils.findRequiredViewAsType(source, R.id.mExtrasRelativeLayout, "field 'mExtrasRelativeLayout'", RelativeLayout.class);
    target.mExtrasViewPager = Utils.findRequiredViewAsType(source, R.id.mExtrasViewPager, "field 'mExtrasViewPager'", ViewPager.class);
    target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.mNameTextView, "field 'mNameTextView'", TextView.class);
    target.mPriceTextView = Utils.findRequiredViewAsType(source, R.id.mPriceTextView, "field 'mPriceTextView'", TextView.class);
    target.mIncreaseTextView = Utils.findRequiredViewAsType(source, R.id.mIncreaseTextView, "field 'mIncreaseTextView'", TextView.class);
    target.mSendLikeMessageEditText = Utils.findRequiredViewAsType(source, R.id.mSendLikeMessageEditText, "field 'mSendLikeMessageEditText'", EditText.class);
    target.mSendLikeMessageButton = Utils.findRequiredViewAsType(source, R.id.mSendLikeMessageButton, "field 'mSendLikeMessageButton'", OnceTextCenteredCoinsButton.class);
  }

  @Override
  public void unbind() {
    SendLikeMessageExtrasPremiumDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a repeated unbind fails at the check above.
    this.target = null;

    target.mExtrasRelativeLayout = null;
    target.mExtrasViewPager = null;
    target.mNameTextView = null;
    target.mPriceTextView = null;
    target.mIncreaseTextView = null;
    target.mSendLikeMessageEditText = null;
    target.mSendLikeMessageButton = null;

    // The parent binding is cleared last, after this class's own fields.
    super.unbind();
  }
}
