/*
 * Adapts a Kotlin function to an RxJava Consumer by running it on each item and discarding its
 * result.
 */
package app.again.android.libs.payment

import io.reactivex.functions.Consumer as Consumer

internal class BillingConsumerWrapper<T, R>(private val function: (T) -> R) : Consumer<T> {
  override fun accept(it: T) {
    function(it)
  }
}
