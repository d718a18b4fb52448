/*
 * An RxJava consumer that ignores the purchase it gets and reports a fixed text through OLog,
 * together with the current thread's stack trace.
 */
package app.again.android.libs.payment

import app.again.android.libs.OLog

import com.android.billingclient.api.Purchase as Purchase

import io.reactivex.functions.Consumer as Consumer

internal object BillingDeveloperErrorLogger : Consumer<Purchase> {
  override fun accept(t: Purchase) {
    OLog.reportText("Billing: handle developer error 5", Thread.currentThread().stackTrace)
  }
}
