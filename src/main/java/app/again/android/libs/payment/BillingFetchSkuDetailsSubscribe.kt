/*
 * Starts a fresh asynchronous SKU details query with the stored params each time the observable is
 * subscribed. The emitter goes to a response listener, which emits the code-and-list pair and then
 * completes.
 */
package app.again.android.libs.payment

import android.util.Pair

import com.android.billingclient.api.SkuDetails as SkuDetails
import com.android.billingclient.api.SkuDetailsParams as SkuDetailsParams

import io.reactivex.ObservableEmitter as Emitter
import io.reactivex.ObservableOnSubscribe as OnSubscribe

/**
 * Used to subscribe to the SkuDetails query when fetchSkuDetailsList is called.
 */
internal class BillingFetchSkuDetailsSubscribe(
  internal val billing: Billing,
  private val skuDetailsParams: SkuDetailsParams): OnSubscribe<Pair<Int, List<SkuDetails>>> {

  override fun subscribe(emitter: Emitter<Pair<Int, List<SkuDetails>>>) {
    // Nothing is emitted here; the emitter stays open until the client calls the listener back.
    billing.billingClient.querySkuDetailsAsync(skuDetailsParams, BillingFetchSkuDetailsResponseListener(this, emitter))
  }
}
