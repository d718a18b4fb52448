/*
 * A Kotlin function object that turns one purchase into a list by delegating to ListUtils.toList.
 */
package app.again.android.libs.payment

import app.again.android.libs.utils.ListUtils

import com.android.billingclient.api.Purchase as Purchase

internal object BillingToPurchaseList: Function1<Purchase, List<Purchase>> {
  override fun invoke(item: Purchase): List<Purchase> {
    return ListUtils.toList(item)
  }
}
