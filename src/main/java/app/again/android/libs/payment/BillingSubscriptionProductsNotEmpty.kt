/*
 * An RxJava predicate that passes a Prices value only when its subscription product collection
 * holds at least one entry.
 */
package app.again.android.libs.payment

import app.again.android.models.Prices

import io.reactivex.functions.Predicate as Predicate

internal object BillingSubscriptionProductsNotEmpty : Predicate<Prices> {
  override fun test(prices: Prices): Boolean {
    return prices.subscriptionProducts.isNotEmpty()
  }
}
