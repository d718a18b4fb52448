/*
 * Extracts the SKU details list, the second element, from a response-code and list pair. The code
 * is discarded, so it should be checked beforehand.
 */
package app.again.android.libs.payment

import android.util.Pair

import com.android.billingclient.api.SkuDetails as SkuDetails

import io.reactivex.functions.Function as Function

internal object BillingSkuListFromResult : Function<Pair<Int, List<SkuDetails>>, List<SkuDetails>> {
  override fun apply(it: Pair<Int, List<SkuDetails>>): List<SkuDetails> {
    return it.second
  }
}
