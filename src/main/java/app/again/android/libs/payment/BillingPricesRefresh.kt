/*
 * A Kotlin function object that hands each Prices value it receives to the current-prices store's
 * refresh method.
 */
package app.again.android.libs.payment

import app.again.android.models.Prices

internal class BillingPricesRefresh(private val currentPrices: CurrentPricesType) : (Prices) -> Unit {
  override fun invoke(prices: Prices) {
    currentPrices.refresh(prices)
  }
}
