package app.again.android.libs.rx.transformers;

import io.reactivex.c.b_2;
import io.reactivex.d.e.c.ad;
import io.reactivex.f.a_2;
import io.reactivex.j;
import io.reactivex.o;
import io.reactivex.p;

/**
 * Emits the latest source value each time "when" fires; "when" firing before any source value
 * emits nothing.
 */
public final class TakeWhenTransformer<S, T> implements p<S, S> {
  private final j<T> when;

  public TakeWhenTransformer(j<T> when) {
    this.when = when;
  }

  @Override
  public final o<S> apply(j<S> source) {
    j<T> when = this.when;

    // Each emission of "when" yields the latest value of the source
    b_2<T, S, S> combiner = (first, second) -> second;

    // Both checks guard the arguments of the operator built below, whose main stream is "when".
    io.reactivex.d.b.b_2.a(source, "other is null");
    io.reactivex.d.b.b_2.a(combiner, "combiner is null");

    return a_2.a(new ad(when, combiner, source));
  }
}
