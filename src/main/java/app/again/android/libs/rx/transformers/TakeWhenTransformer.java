/*
 * Samples the source each time the trigger observable emits, re-emitting the source's latest
 * value; trigger emissions before the source's first value are dropped.
 */
package app.again.android.libs.rx.transformers;

import io.reactivex.functions.BiFunction;
import io.reactivex.internal.operators.observable.ObservableWithLatestFrom;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

public final class TakeWhenTransformer<S, T> implements ObservableTransformer<S, S> {
  private final Observable<T> when;

  public TakeWhenTransformer(Observable<T> when) {
    this.when = when;
  }

  @Override
  public final ObservableSource<S> apply(Observable<S> source) {
    Observable<T> when = this.when;

    // Each emission of "when" yields the latest value of the source
    BiFunction<T, S, S> combiner = (first, second) -> second;

    io.reactivex.internal.functions.ObjectHelper.requireNonNull(source, "other is null");
    io.reactivex.internal.functions.ObjectHelper.requireNonNull(combiner, "combiner is null");

    // "when" is the main stream and source the sampled one, so the output completes when the
    // trigger completes, and new source values alone emit nothing.
    return RxJavaPlugins.onAssembly(new ObservableWithLatestFrom(when, combiner, source));
  }
}
