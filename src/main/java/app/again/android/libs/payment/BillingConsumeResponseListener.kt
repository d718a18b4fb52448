/*
 * Turns the billing client's consume callback into an emission on the billing object's subject: a
 * pair of the response code and the purchase given at construction. The purchase token the
 * callback receives is not used.
 */
package app.again.android.libs.payment

import android.util.Pair

import com.android.billingclient.api.ConsumeResponseListener as ConsumeResponseListener
import com.android.billingclient.api.Purchase as Purchase

internal class BillingConsumeResponseListener(private val purchase: Purchase, private val billing: Billing) : ConsumeResponseListener {
  override fun onConsumeResponse(responseCode: Int, purchaseToken: String?) {
    billing.mPurchaseConsumeOnGooglePlay.onNext(Pair(responseCode, purchase))
  }
}
