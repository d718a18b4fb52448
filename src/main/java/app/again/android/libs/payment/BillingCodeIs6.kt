/*
 * An RxJava predicate over a billing response code that passes only the value 6.
 */
package app.again.android.libs.payment

import io.reactivex.functions.Predicate as Predicate

internal object BillingCodeIs6 : Predicate<Int> {
  override fun test(responseCode: Int): Boolean {
    // BillingResponse.ERROR
    return responseCode == 6
  }
}
