package app.again.android.libs.rx.transformers;

import io.reactivex.j;
import io.reactivex.o;
import io.reactivex.p;

import kotlin.h;

public final class CombineLatestPairTransformer<S, T> implements p<S, h<S, T>> {
  private final j<T> second;

  public CombineLatestPairTransformer(j<T> second) {

    this.second = second;
  }

  @Override
  public final o<h<S, T>> apply(j<S> first) {
    // Pairs the latest value of each stream; nothing is emitted until both have emitted at least
    // once.
    return j.a(first, this.second, h::new);
  }
}
