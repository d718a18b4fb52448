/*
 * A container that builds one SubscriptionPlanItemView per product, ordered by ascending duration,
 * and highlights the chosen one. setSubscriptionProducts inflates and configures each item. Any
 * product flagged as target is activated and reported at once. A click activates the tapped item,
 * deactivates the others and reports its product to the Delegate. mDelegate is called without a
 * null check, so setDelegate must come before setSubscriptionProducts whenever a target product
 * exists.
 */
package app.again.android.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import app.again.android.R;
import app.again.android.libs.utils.ObjectUtils;
import app.again.android.libs.utils.UiUtils;
import app.again.android.models.SubscriptionProduct;

import butterknife.ButterKnife;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class SubscriptionPlanView extends LinearLayout {

  private Context mContext;
  private Delegate mDelegate;

  public interface Delegate {
    void onSubscriptionProductClick(SubscriptionProduct subscriptionProduct);
  }

  public void setDelegate(Delegate delegate) {
    mDelegate = delegate;
  }

  public SubscriptionPlanView(Context context) {
    super(context);
    mContext = context;
    init(context);
  }

  public SubscriptionPlanView(Context context, AttributeSet attrs) {
    super(context, attrs);
    mContext = context;
    init(context);
  }

  private void init(Context context) {
    View view = inflate(context, R.layout.widget_subscription_plan, this);
    ButterKnife.bind(this, view);
  }

  public void setSubscriptionProducts(List<SubscriptionProduct> subscriptionProducts) {
    // Sorts the caller's list in place, so durations 12, 1, 6 become 1, 6, 12. Collections.sort is
    // stable, so equal durations keep their order.
    Collections.sort(subscriptionProducts, (subscriptionProduct, anotherProduct) -> {
      return Integer.valueOf(subscriptionProduct.getDuration()).compareTo(anotherProduct.getDuration());
    });
    for (int i = 0; i < subscriptionProducts.size(); i++) {
      SubscriptionPlanItemView item =
          (SubscriptionPlanItemView) LayoutInflater.from(mContext).inflate(R.layout.widget_subscription_plan_item, this, false);
      // Items are appended to any existing children, so a second call adds more cards instead of
      // replacing the old ones.
      addView(item);
      item.setOnClickListener(onClickListener());
      item.setSubscriptionProduct(subscriptionProducts.get(i));
      item.setPeriod(subscriptionProducts.get(i).getDuration());
      item.setPrice(UiUtils.getAmountWithCurrency(Locale.getDefault(), subscriptionProducts.get(i).getPrice(),
          subscriptionProducts.get(i).getCurrency()));
      // Both flags are set before a target item's setActive(true) reads them, so the target shows
      // its highlight colours.
      item.setBestValue(subscriptionProducts.get(i).isBestValue());
      item.setMostPopular(subscriptionProducts.get(i).isMostPopular());
      if (subscriptionProducts.get(i).isTarget()) {
        item.setActive(true);
        mDelegate.onSubscriptionProductClick(ObjectUtils.requireNotNull(item.getSubscriptionProduct()));
      }
    }
  }

  private View.OnClickListener onClickListener() {
    return v -> {
      SubscriptionPlanItemView currentItem = (SubscriptionPlanItemView) v;
      currentItem.setActive(true);
      for (int i = 0; i < getChildCount(); i++) {
        SubscriptionPlanItemView item = (SubscriptionPlanItemView) getChildAt(i);
        if (item != v) {
          // Other items deactivate; only the one that was active plays its scale-out.
          item.setActive(false);
        }
        if (ObjectUtils.isNotNull(currentItem.getSubscriptionProduct())) {
          mDelegate.onSubscriptionProductClick(ObjectUtils.requireNotNull(currentItem).getSubscriptionProduct());
        }
      }
    };
  }
}
