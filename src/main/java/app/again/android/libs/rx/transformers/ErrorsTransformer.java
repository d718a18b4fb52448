package app.again.android.libs.rx.transformers;

import io.reactivex.c.f;
import io.reactivex.i;
import io.reactivex.j;
import io.reactivex.o;
import io.reactivex.p;

public final class ErrorsTransformer<T> implements p<i<T>, Throwable> {
  @Override
  public final o<Throwable> apply(j<i<T>> upstream) {
    // Keeps only notifications that carry an error and maps each one to its throwable.
    return upstream
      .a((io.reactivex.c.j<i<T>>) i::a)
      .b((f<i<T>, Throwable>) i::b);
  }
}
