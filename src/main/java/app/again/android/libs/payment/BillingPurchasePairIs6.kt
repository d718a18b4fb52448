/*
 * Passes a code-and-purchase pair only when its code is 6. A null first element in the platform
 * Pair counts as no match instead of throwing.
 */
package app.again.android.libs.payment

import android.util.Pair

import com.android.billingclient.api.Purchase as Purchase

import io.reactivex.functions.Predicate as Predicate

internal object BillingPurchasePairIs6 : Predicate<Pair<Int, Purchase>> {
  override fun test(it: Pair<Int, Purchase>): Boolean {
    // BillingResponse.ERROR
    return it.first?.let { it == 6 } ?: false
  }
}
