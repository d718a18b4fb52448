/*
 * Passes a code-and-purchase pair only when its code is neither 0 nor 5, and a null code passes
 * too. For example, codes 6 and 7 pass, while 0 and 5 are rejected.
 */
package app.again.android.libs.payment

import android.util.Pair

import com.android.billingclient.api.Purchase as Purchase

import io.reactivex.functions.Predicate as Predicate

internal object BillingPurchasePairIsNotOkOrDeveloperError : Predicate<Pair<Int, Purchase>> {
  override fun test(it: Pair<Int, Purchase>): Boolean {
    val responseCode: Int? = it.first
    // BillingResponse.DEVELOPER_ERROR
    if (responseCode != null && responseCode == 5) {
      // Code 5 is rejected before the OK check runs.
      return false
    }
    // BillingResponse.OK
    return !(responseCode != null && responseCode == 0)
  }
}
