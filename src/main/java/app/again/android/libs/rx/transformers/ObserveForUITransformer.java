package app.again.android.libs.rx.transformers;

import app.again.android.libs.predicates.ThreadPredicate;

import io.reactivex.c.f;
import io.reactivex.g.a_2;
import io.reactivex.j;
import io.reactivex.o;
import io.reactivex.p;

/**
 * Re-emits each item from a new inner stream, choosing the scheduler by the calling thread.
 */
public final class ObserveForUITransformer<T> implements p<T, T> {
  @Override
  public final o<T> apply(j<T> upstream) {

    return upstream.a((f<T, o<? extends T>>) item -> {
      // On the main thread the item is moved off it, and elsewhere it is moved onto the Android
      // main thread.
      if (ThreadPredicate.isMainThread()) {
        return j.a(item).a(a_2.c());
      } else {
        return j.a(item).a(io.reactivex.a.b.a_2.a());
      }
    });
  }
}
