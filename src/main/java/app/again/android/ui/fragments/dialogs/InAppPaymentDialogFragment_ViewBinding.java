/*
 * Wires the payment dialog's views into the fragment's fields and clears them again. The
 * constructor first lets the parent binding handle the base dialog's views, then looks up each
 * field by id and reads a pixel size for the user picture. unbind nulls the view fields and then
 * hands over to the parent unbind.
 */
package app.again.android.ui.fragments.dialogs;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.again.android.R;
import app.again.android.ui.customview.OnceTextCenteredCoinsButton;
import app.again.android.ui.fragments.dialogs.basedialogs.BlurFallingDialogFragment_ViewBinding;

import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

public class InAppPaymentDialogFragment_ViewBinding extends BlurFallingDialogFragment_ViewBinding {
  /**
   * Non-null from construction until unbind, which uses null to mark the bindings as already
   * cleared.
   */
  private InAppPaymentDialogFragment target;

  public InAppPaymentDialogFragment_ViewBinding(InAppPaymentDialogFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class.
    // The quoted text names the field in that error message.
    target.mInAppPaymentDialogContentLinearLayout = Utils.findRequiredViewAsType(source, R.id.mInAppPaymentDialogContentLinearLayout, "field 'mInAppPaymentDialogContentLinearLayout'", LinearLayout.class);
    target.mInAppUserSimpleDraweeView = Utils.findRequiredViewAsType(source, R.id.mInAppUserSimpleDraweeView, "field 'mInAppUserSimpleDraweeView'", SimpleDraweeView.class);
    target.mInAppIconImageView = Utils.findRequiredViewAsType(source, R.id.mInAppIconImageView, "field 'mInAppIconImageView'", ImageView.class);
    target.mInAppPaymentTitleTextView = Utils.findRequiredViewAsType(source, R.id.mInAppPaymentTitleTextView, "field 'mInAppPaymentTitleTextView'", TextView.class);
    target.mAdvantageTextView = Utils.findRequiredViewAsType(source, R.id.mAdvantageTextView, "field 'mAdvantageTextView'", TextView.class);
    target.mAdvantage2TextView = Utils.findRequiredViewAsType(source, R.id.mAdvantage2TextView, "field 'mAdvantage2TextView'", TextView.class);
    target.mInAppPaymentButton = Utils.findRequiredViewAsType(source, R.id.mInAppPaymentButton, "field 'mInAppPaymentButton'", OnceTextCenteredCoinsButton.class);
    target.mOrTextView = Utils.findRequiredViewAsType(source, R.id.mOrTextView, "field 'mOrTextView'", TextView.class);
    target.mInAppPaymentButton2 = Utils.findRequiredViewAsType(source, R.id.mInAppPaymentButton2, "field 'mInAppPaymentButton2'", OnceTextCenteredCoinsButton.class);
    target.mInAppUserCircleRelativeLayout = Utils.findRequiredViewAsType(source, R.id.mInAppUserCircleRelativeLayout, "field 'mInAppUserCircleRelativeLayout'", RelativeLayout.class);
    // The size comes from a dimension resource that getDimensionPixelSize converts to whole pixels
    // for the display density. For example, a 100dp value becomes 300px at a density of 3.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.pictureSize = res.getDimensionPixelSize(R.dimen.huge_extra_circular_picture);
  }

  @Override
  public void unbind() {
    InAppPaymentDialogFragment target = this.target;
    // A second unbind fails here instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are cleared; pictureSize is a plain int and stays set.
    target.mInAppPaymentDialogContentLinearLayout = null;
    target.mInAppUserSimpleDraweeView = null;
    target.mInAppIconImageView = null;
    target.mInAppPaymentTitleTextView = null;
    target.mAdvantageTextView = null;
    target.mAdvantage2TextView = null;
    target.mInAppPaymentButton = null;
    target.mOrTextView = null;
    target.mInAppPaymentButton2 = null;
    target.mInAppUserCircleRelativeLayout = null;

    // The parent clears the base dialog's bindings last, after this class's fields.
    super.unbind();
  }
}
