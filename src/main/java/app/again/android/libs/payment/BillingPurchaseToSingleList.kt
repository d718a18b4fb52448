/*
 * Wraps one purchase in a read-only list of size one. The list cannot be modified afterwards.
 */
package app.again.android.libs.payment

import com.android.billingclient.api.Purchase as Purchase

import io.reactivex.functions.Function as Function

internal object BillingPurchaseToSingleList : Function<Purchase, List<Purchase>> {
  override fun apply(purchase: Purchase): List<Purchase> {
    return listOf(purchase)
  }
}
