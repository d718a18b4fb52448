/*
 * An RxJava predicate that passes a purchase list only when it holds at least one purchase.
 * BillingFirstPurchase needs that to avoid an index error.
 */
package app.again.android.libs.payment

import com.android.billingclient.api.Purchase as Purchase

import io.reactivex.functions.Predicate as Predicate

internal object BillingPurchaseListNotEmpty : Predicate<List<Purchase>> {
  override fun test(purchases: List<Purchase>): Boolean {
    return purchases.isNotEmpty()
  }
}
