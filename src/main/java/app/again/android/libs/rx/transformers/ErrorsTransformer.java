/*
 * Turns a stream of materialized notifications into a stream of only the errors they carry,
 * dropping value and completion notifications.
 */
package app.again.android.libs.rx.transformers;

import io.reactivex.functions.Function;
import io.reactivex.Notification;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

public final class ErrorsTransformer<T> implements ObservableTransformer<Notification<T>, Throwable> {
  @Override
  public final ObservableSource<Throwable> apply(Observable<Notification<T>> upstream) {
    // The filter must run before the map, because getError returns null for non-error
    // notifications and RxJava rejects null values from map.
    return upstream
      .filter((io.reactivex.functions.Predicate<Notification<T>>) Notification::isOnError)
      .map((Function<Notification<T>, Throwable>) Notification::getError);
  }
}
