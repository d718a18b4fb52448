/*
 * An RxJava predicate that passes an error envelope only when its isInternalServerError flag is
 * false. Each envelope therefore passes exactly one of this and BillingErrorIsInternalServerError.
 */
package app.again.android.libs.payment

import app.again.android.network.webservices.jsonmodels.ErrorEnvelope

import io.reactivex.functions.Predicate as Predicate

internal object BillingErrorIsNotInternalServerError : Predicate<ErrorEnvelope> {
  override fun test(it: ErrorEnvelope): Boolean {
    return !it.isInternalServerError
  }
}
