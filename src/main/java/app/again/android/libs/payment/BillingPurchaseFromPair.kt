/*
 * Maps a pair of response code and purchase to the purchase alone. Any filtering on the code has
 * to happen before this map, because the code is dropped here.
 */
package app.again.android.libs.payment

import android.util.Pair

import com.android.billingclient.api.Purchase as Purchase

import io.reactivex.functions.Function as Function

internal object BillingPurchaseFromPair : Function<Pair<Int, Purchase>, Purchase> {
  override fun apply(it: Pair<Int, Purchase>): Purchase {
    return it.second
  }
}
