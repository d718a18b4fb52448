/*
 * Passes a code-and-purchase pair only when its code is 5. A null first element in the platform
 * Pair counts as no match instead of throwing.
 */
package app.again.android.libs.payment

import android.util.Pair

import com.android.billingclient.api.Purchase as Purchase

import io.reactivex.functions.Predicate as Predicate

internal object BillingPurchasePairIs5 : Predicate<Pair<Int, Purchase>> {
  override fun test(it: Pair<Int, Purchase>): Boolean {
    // BillingResponse.DEVELOPER_ERROR
    return it.first?.let { it == 5 } ?: false
  }
}
