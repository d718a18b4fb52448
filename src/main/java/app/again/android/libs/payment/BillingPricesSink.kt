/*
 * An RxJava consumer that pushes each Prices value into a PublishSubject. A PublishSubject does
 * not replay, so only observers subscribed at that moment receive the value.
 */
package app.again.android.libs.payment

import app.again.android.models.Prices

import io.reactivex.functions.Consumer as Consumer
import io.reactivex.subjects.PublishSubject as Subject

internal class BillingPricesSink(private val pricesSubject: Subject<Prices>) : Consumer<Prices> {
  override fun accept(prices: Prices) {
    pricesSubject.onNext(prices)
  }
}
