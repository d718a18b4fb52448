/*
 * An RxJava predicate over a billing response code that passes only zero and rejects everything
 * else.
 */
package app.again.android.libs.payment

import io.reactivex.functions.Predicate as Predicate

internal object BillingCodeIsOk : Predicate<Int> {
  override fun test(responseCode: Int): Boolean {
    // BillingResponse.OK
    return responseCode == 0
  }
}
