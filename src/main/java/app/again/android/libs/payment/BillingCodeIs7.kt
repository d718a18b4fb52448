/*
 * An RxJava predicate over a billing response code that passes only the value 7.
 */
package app.again.android.libs.payment

import io.reactivex.functions.Predicate as Predicate

internal object BillingCodeIs7 : Predicate<Int> {
  override fun test(responseCode: Int): Boolean {
    // BillingResponse.ITEM_ALREADY_OWNED
    return responseCode == 7
  }
}
