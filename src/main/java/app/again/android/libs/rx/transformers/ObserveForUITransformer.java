/*
 * Delivers each item on the Android main thread: items already arriving there pass straight
 * through, and others are posted onto it one by one.
 */
package app.again.android.libs.rx.transformers;

import app.again.android.libs.predicates.ThreadPredicate;

import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

public final class ObserveForUITransformer<T> implements ObservableTransformer<T, T> {
  @Override
  public final ObservableSource<T> apply(Observable<T> upstream) {

    return upstream.flatMap((Function<T, ObservableSource<? extends T>>) item -> {
      if (ThreadPredicate.isMainThread()) {
        // Trampoline keeps delivery on the current thread, avoiding a needless post back to the
        // main looper when already on it.
        return Observable.just(item).observeOn(Schedulers.trampoline());
      } else {
        return Observable.just(item).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
      }
    });
  }
}
