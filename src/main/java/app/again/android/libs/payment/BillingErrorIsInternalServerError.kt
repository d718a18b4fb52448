/*
 * An RxJava predicate that passes an error envelope only when its isInternalServerError flag is
 * true.
 */
package app.again.android.libs.payment

import app.again.android.network.webservices.jsonmodels.ErrorEnvelope

import io.reactivex.functions.Predicate as Predicate

internal object BillingErrorIsInternalServerError : Predicate<ErrorEnvelope> {
  override fun test(it: ErrorEnvelope): Boolean {
    return it.isInternalServerError
  }
}
