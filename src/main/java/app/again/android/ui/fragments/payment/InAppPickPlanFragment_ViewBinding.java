/*
 * Binds the plan picker's table and close button to the fragment's fields and routes close-button
 * clicks to onCloseInAppPickPlanButtonClick. At bind time it also loads one dimension and four
 * strings from the layout's resources into the fragment. unbind clears the two view fields and the
 * listener but leaves the resource values in place.
 */
package app.again.android.ui.fragments.payment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;

import app.again.android.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class InAppPickPlanFragment_ViewBinding implements Unbinder {
  private InAppPickPlanFragment target;

  /**
   * Holds the close button so unbind can take its listener off again.
   */
  private View view2131230944;

  public InAppPickPlanFragment_ViewBinding(final InAppPickPlanFragment target, View source) {
    this.target = target;

    View view;
    target.mPlansInAppPickPlanTableLayout = Utils.findRequiredViewAsType(source, R.id.mPlansInAppPickPlanTableLayout, "field 'mPlansInAppPickPlanTableLayout'", TableLayout.class);
    // The message names both the field and the method, since both depend on this view being
    // present.
    view = Utils.findRequiredView(source, R.id.mCloseInAppPickPlanButton, "field 'mCloseInAppPickPlanButton' and method 'onCloseInAppPickPlanButtonClick'");
    target.mCloseInAppPickPlanButton = Utils.castView(view, R.id.mCloseInAppPickPlanButton, "field 'mCloseInAppPickPlanButton'", ImageView.class);
    view2131230944 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCloseInAppPickPlanButtonClick();
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    // Converted to a whole number of pixels for the current display.
    target._textSizeExtraLarge = res.getDimensionPixelSize(R.dimen.extra_large_text_size);
    target.mExtraCrownDeal = res.getString(R.string.com_once_strings_label_plans_price_per_crown);
    target.mLabelCrowns = res.getString(R.string.com_once_strings_label_crowns_crowns);
    target.mInviteFriend = res.getString(R.string.com_once_strings_label_premium_invite_friend);
    target.mWithVIPText = res.getString(R.string.com_once_strings_label_premium_with_vip);
  }

  @Override
  public void unbind() {
    InAppPickPlanFragment target = this.target;
    // A second unbind throws here, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPlansInAppPickPlanTableLayout = null;
    target.mCloseInAppPickPlanButton = null;

    view2131230944.setOnClickListener(null);
    view2131230944 = null;
  }
}
