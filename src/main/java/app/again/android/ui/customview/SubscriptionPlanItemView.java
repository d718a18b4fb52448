/*
 * A selectable subscription plan card that shows a period, its unit and a per-month price.
 * setActive drives the look. Activating plays an overshoot scale-in and colours the card by best
 * value, then most popular, then neither. Deactivating resets the card to white, after a scale-out
 * only if it was active on the previous call. The best-value and most-popular flags are read
 * inside setActive, so they must be set before it. Views and resources are bound in
 * onFinishInflate, so no setter works before inflation.
 */
package app.again.android.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.again.android.R;
import app.again.android.libs.utils.ObjectUtils;
import app.again.android.models.SubscriptionProduct;
import app.again.android.ui.misc.AnimationEndListener;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

public class SubscriptionPlanItemView extends LinearLayout {

  @BindView(R.id.mPlanItemCardView) protected CardView mPlanItemCardView;
  @BindView(R.id.mTextPeriodTextView) protected TextView mTextPeriodTextView;
  @BindView(R.id.mTextTimeUnitTextView) protected TextView mTextTimeUnitTextView;
  @BindView(R.id.mTextPriceTextView) protected TextView mTextPriceTextView;
  @BindView(R.id.mTextHighlightBottomTextView) protected TextView mTextHighlightBottomTextView;

  @BindColor(R.color.com_once_color_dark_blue) protected int _darkBlueColor;
  @BindColor(R.color.com_once_color_pink_cranberry) protected int _pinkColor;
  @BindColor(R.color.com_once_color_purple) protected int _purpleColor;
  @BindColor(R.color.com_once_color_white) protected int _whiteColor;
  @BindString(R.string.com_once_strings_label_subscription_per_month) protected String _textPerMonth;
  @BindString(R.string.com_once_strings_label_dm_subscribe_timeframe_plural) protected String _textMonths;
  @BindString(R.string.com_once_strings_label_dm_subscribe_timeframe) protected String _textMonth;
  @BindString(R.string.com_once_strings_label_subscription_plan_most_popular) protected String _textMostPopular;
  @BindString(R.string.com_once_strings_label_subscription_plan_best_value) protected String _textBestValue;
  @BindString(R.string.com_once_strings_label_dm_subscribe_cost_per_month) protected String _perMonth;

  private boolean mIsBestValue;
  private boolean mIsMostPopular;
  /**
   * The last argument passed to setActive, which tells deactivation whether there is a scale-in to
   * reverse.
   */
  private boolean mPreviousState;
  private SubscriptionProduct mSubscriptionProduct;

  public SubscriptionPlanItemView(Context context) {
    super(context);
  }

  public SubscriptionPlanItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    ButterKnife.bind(this);
  }

  public void setActive(boolean active) {
    if (active) {
      Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.scale_in_plan);
      // A tension of 3.0 overshoots further than the interpolator's default before settling.
      animation.setInterpolator(new OvershootInterpolator(3.0f));
      startAnimation(animation);

      // Best value wins when both flags are set, so the card shows pink and the best-value label.
      if (mIsBestValue) {
        mPlanItemCardView.setBackgroundResource(R.drawable.background_sub_item_red);
        mTextPriceTextView.setTextColor(_pinkColor);

        mTextHighlightBottomTextView.setText(_textBestValue);
        mTextHighlightBottomTextView.setVisibility(View.VISIBLE);
      } else if (mIsMostPopular) {
        mPlanItemCardView.setBackgroundResource(R.drawable.background_sub_item_purple);
        mTextPriceTextView.setTextColor(_purpleColor);

        mTextHighlightBottomTextView.setText(_textMostPopular);
        mTextHighlightBottomTextView.setVisibility(View.VISIBLE);
      } else {
        mPlanItemCardView.setBackgroundResource(R.drawable.background_sub_item_purple);

        mTextHighlightBottomTextView.setVisibility(View.INVISIBLE);
      }
    } else {
      // Only a card that was active shrinks back. The first setActive(false) on a fresh card
      // resets it at once.
      if (mPreviousState) {
        // Stops any running scale-in so the scale-out starts from the current state.
        clearAnimation();
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.scale_out_plan);
        animation.setAnimationListener(new AnimationEndListener() {
          @Override public void onAnimationEnd(Animation animation) {
            // The colour reset waits until the animation ends, so the card keeps its highlight
            // while it shrinks.
            disableView();
          }
        });
        startAnimation(animation);
      } else {
        disableView();
      }
    }
    mPreviousState = active;
  }

  private void disableView() {
    mPlanItemCardView.setBackgroundResource(R.drawable.background_sub_item_white);
    mPlanItemCardView.setCardBackgroundColor(_whiteColor);
    mTextPriceTextView.setTextColor(_purpleColor);

    // GONE frees the highlight's space, unlike the INVISIBLE of a plain active card.
    mTextHighlightBottomTextView.setVisibility(View.GONE);
  }

  public void setPeriod(int period) {
    mTextPeriodTextView.setText(ObjectUtils.toString(period));
    // Only exactly 1 takes the singular unit; 0, 3 and 12 all take the plural.
    String unit = period == 1 ? _textMonth : _textMonths;
    mTextTimeUnitTextView.setText(unit);
  }

  public void setPrice(String price) {
    // price is expected to already include its currency; the per-month string is appended, as in a
    // formatted amount followed by that suffix.
    String priceText = price + _perMonth;
    mTextPriceTextView.setText(priceText);
  }

  public SubscriptionProduct getSubscriptionProduct() {
    return mSubscriptionProduct;
  }

  public void setSubscriptionProduct(SubscriptionProduct subscriptionProduct) {
    mSubscriptionProduct = subscriptionProduct;
  }

  public void setBestValue(boolean isBestValue) {
    mIsBestValue = isBestValue;
  }

  public void setMostPopular(boolean isMostPopular) {
    mIsMostPopular = isMostPopular;
  }
}
