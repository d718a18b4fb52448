/*
 * Adapts a Kotlin function to an RxJava Function and returns the function's result unchanged.
 */
package app.again.android.libs.payment

import io.reactivex.functions.Function as Function

internal class BillingFunctionWrapper<T, R>(private val function: (T) -> R) : Function<T, R> {
  override fun apply(it: T): R {
    return function(it)
  }
}
