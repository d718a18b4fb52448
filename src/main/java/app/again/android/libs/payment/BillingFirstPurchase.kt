/*
 * Maps a purchase list to its first element. On an empty list, it[0] throws
 * IndexOutOfBoundsException, and RxJava delivers that as an error.
 */
package app.again.android.libs.payment

import com.android.billingclient.api.Purchase as Purchase

import io.reactivex.functions.Function as Function

internal object BillingFirstPurchase : Function<List<Purchase>, Purchase> {
  override fun apply(it: List<Purchase>): Purchase {
    return it[0]
  }
}
