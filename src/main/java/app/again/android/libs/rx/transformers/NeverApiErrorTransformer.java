package app.again.android.libs.rx.transformers;

import app.again.android.network.webservices.jsonmodels.ErrorEnvelope;

import io.reactivex.c.e;
import io.reactivex.j;
import io.reactivex.o;
import io.reactivex.p;

/**
 * Swallows API errors: those with an envelope end the stream quietly, all other errors still
 * propagate.
 */
public final class NeverApiErrorTransformer<T> implements p<T, T> {
  private final e<ErrorEnvelope> errorAction;

  protected NeverApiErrorTransformer() {
    this.errorAction = null;
  }

  protected NeverApiErrorTransformer(final e<ErrorEnvelope> errorAction) {
    this.errorAction = errorAction;
  }

  @Override
  public final o<T> apply(j<T> upstream) {
    NeverApiErrorTransformer<T> transformer = this;

    return upstream
      .a((e<Throwable>) throwable -> {
        ErrorEnvelope errorEnvelope = ErrorEnvelope.fromThrowable(throwable);
        if (errorEnvelope != null && transformer.errorAction != null) {
          transformer.errorAction.accept(errorEnvelope);
        }
      })
      .c(throwable -> {
        if (ErrorEnvelope.fromThrowable(throwable) == null) {
          return j.a(throwable);
        }
        return j.a();
      });
  }
}
