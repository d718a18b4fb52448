/*
 * Receives the billing client's answer to an asynchronous SKU details query. It turns that
 * callback into one emission on the observable that BillingFetchSkuDetailsSubscribe set up, with
 * the pair built by the billing object.
 */
package app.again.android.libs.payment

import android.util.Pair

import com.android.billingclient.api.SkuDetails as SkuDetails
import com.android.billingclient.api.SkuDetailsResponseListener as SkuDetailsResponseListener

import io.reactivex.ObservableEmitter as Emitter

internal class BillingFetchSkuDetailsResponseListener(private val outer: BillingFetchSkuDetailsSubscribe, private val emitter: Emitter<Pair<Int, List<SkuDetails>>>) : SkuDetailsResponseListener {
  override fun onSkuDetailsResponse(responseCode: Int, skuDetailsList: MutableList<SkuDetails>?) {
    // emits the result, then completes
    emitter.onNext(outer.billing.buildSkuDetailsResult(responseCode, skuDetailsList))
    // Completing right after the single onNext means each subscription yields exactly one response
    // pair and then ends.
    emitter.onComplete()
  }
}
