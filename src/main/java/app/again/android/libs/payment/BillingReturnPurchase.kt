/*
 * Maps any UserMe value to the purchase captured at construction and ignores the user. A stream of
 * users thus becomes a stream of that same purchase.
 */
package app.again.android.libs.payment

import app.again.android.models.UserMe

import com.android.billingclient.api.Purchase as Purchase

import io.reactivex.functions.Function as Function

internal class BillingReturnPurchase(private val purchase: Purchase) : Function<UserMe, Purchase> {
  override fun apply(it: UserMe): Purchase {
    return purchase
  }
}
