/*
 * Fills SubscriptionPlanItemView's annotated fields from a source view and its resources. The five
 * child views use required lookups, so a missing id or wrong view type fails during construction.
 * The four colours come through ContextCompat and the six strings through Resources. unbind clears
 * only the view references and may run only once.
 */
package app.again.android.ui.customview;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import app.again.android.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SubscriptionPlanItemView_ViewBinding implements Unbinder {

  private SubscriptionPlanItemView target;

  @UiThread public SubscriptionPlanItemView_ViewBinding(SubscriptionPlanItemView target) {
    // The item view serves as its own source for the lookups.
    this(target, target);
  }

  @UiThread
  public SubscriptionPlanItemView_ViewBinding(SubscriptionPlanItemView target, View source) {
    this.target = target;

    // The required lookup throws when the id is absent or the view is not a CardView.
    target.mPlanItemCardView = Utils.findRequiredViewAsType(source, R.id.mPlanItemCardView, "field 'mPlanItemCardView'",
        CardView.class);
    target.mTextPeriodTextView = Utils.findRequiredViewAsType(source, R.id.mTextPeriodTextView, "field 'mTextPeriodTextView'",
        TextView.class);
    target.mTextTimeUnitTextView = Utils.findRequiredViewAsType(source, R.id.mTextTimeUnitTextView, "field 'mTextTimeUnitTextView'",
        TextView.class);
    target.mTextPriceTextView = Utils.findRequiredViewAsType(source, R.id.mTextPriceTextView, "field 'mTextPriceTextView'",
        TextView.class);
    target.mTextHighlightBottomTextView =
        Utils.findRequiredViewAsType(source, R.id.mTextHighlightBottomTextView, "field 'mTextHighlightBottomTextView'",
            TextView.class);
    // Resources come from the source view's context, so strings and colours follow that context's
    // configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor uses the theme-aware lookup on newer API levels and the older one
    // elsewhere.
    target._darkBlueColor = ContextCompat.getColor(context, R.color.com_once_color_dark_blue);
    target._pinkColor = ContextCompat.getColor(context, R.color.com_once_color_pink_cranberry);
    target._purpleColor = ContextCompat.getColor(context, R.color.com_once_color_purple);
    target._whiteColor = ContextCompat.getColor(context, R.color.com_once_color_white);
    target._textPerMonth = res.getString(R.string.com_once_strings_label_subscription_per_month);
    target._textMonths = res.getString(R.string.com_once_strings_label_dm_subscribe_timeframe_plural);
    target._textMonth = res.getString(R.string.com_once_strings_label_dm_subscribe_timeframe);
    target._textMostPopular = res.getString(R.string.com_once_strings_label_subscription_plan_most_popular);
    target._textBestValue = res.getString(R.string.com_once_strings_label_subscription_plan_best_value);
    target._perMonth = res.getString(R.string.com_once_strings_label_dm_subscribe_cost_per_month);
  }

  @Override @CallSuper public void unbind() {
    SubscriptionPlanItemView target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Colour and string fields are plain values and keep their contents after unbinding.
    target.mPlanItemCardView = null;
    target.mTextPeriodTextView = null;
    target.mTextTimeUnitTextView = null;
    target.mTextPriceTextView = null;
    target.mTextHighlightBottomTextView = null;

  }
}
