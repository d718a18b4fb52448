/*
 * Pairs the upstream with a second observable, emitting a Pair of both latest values whenever
 * either one emits, once each has emitted at least once.
 */
package app.again.android.libs.rx.transformers;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import kotlin.Pair;

public final class CombineLatestPairTransformer<S, T> implements ObservableTransformer<S, Pair<S, T>> {
  private final Observable<T> second;

  public CombineLatestPairTransformer(Observable<T> second) {

    this.second = second;
  }

  @Override
  public final ObservableSource<Pair<S, T>> apply(Observable<S> first) {
    // The upstream always supplies the Pair's first element and the second observable its second.
    return Observable.combineLatest(first, this.second, Pair::new);
  }
}
