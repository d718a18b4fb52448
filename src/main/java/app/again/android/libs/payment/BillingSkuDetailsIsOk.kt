/*
 * Passes a response-code and SKU details pair only when the code is zero. A null code counts as no
 * match rather than throwing.
 */
package app.again.android.libs.payment

import android.util.Pair

import com.android.billingclient.api.SkuDetails as SkuDetails

import io.reactivex.functions.Predicate as Predicate

internal object BillingSkuDetailsIsOk : Predicate<Pair<Int, List<SkuDetails>>> {
  override fun test(it: Pair<Int, List<SkuDetails>>): Boolean {
    // BillingResponse.OK
    return it.first?.let { it == 0 } ?: false
  }
}
