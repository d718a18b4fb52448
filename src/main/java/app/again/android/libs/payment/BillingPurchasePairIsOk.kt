/*
 * Passes a code-and-purchase pair only when its code is zero. A null code is treated as no match
 * rather than causing a NullPointerException.
 */
package app.again.android.libs.payment

import android.util.Pair

import com.android.billingclient.api.Purchase as Purchase

import io.reactivex.functions.Predicate as Predicate

internal object BillingPurchasePairIsOk : Predicate<Pair<Int, Purchase>> {
  override fun test(it: Pair<Int, Purchase>): Boolean {
    // BillingResponse.OK
    return it.first?.let { it == 0 } ?: false
  }
}
