/*
 * Swallows errors that ErrorEnvelope can describe, ending the stream quietly and optionally
 * handing the envelope to a callback first; any other error still reaches the subscriber
 * unchanged.
 */
package app.again.android.libs.rx.transformers;

import app.again.android.network.webservices.jsonmodels.ErrorEnvelope;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

public final class NeverApiErrorTransformer<T> implements ObservableTransformer<T, T> {
  /**
   * Null when built with the no-argument constructor; API errors are then swallowed without any
   * notice.
   */
  private final Consumer<ErrorEnvelope> errorAction;

  protected NeverApiErrorTransformer() {
    this.errorAction = null;
  }

  protected NeverApiErrorTransformer(final Consumer<ErrorEnvelope> errorAction) {
    this.errorAction = errorAction;
  }

  @Override
  public final ObservableSource<T> apply(Observable<T> upstream) {
    NeverApiErrorTransformer<T> transformer = this;

    return upstream
      .doOnError((Consumer<Throwable>) throwable -> {
        ErrorEnvelope errorEnvelope = ErrorEnvelope.fromThrowable(throwable);
        if (errorEnvelope != null && transformer.errorAction != null) {
          transformer.errorAction.accept(errorEnvelope);
        }
      })
      .onErrorResumeNext(throwable -> {
        // fromThrowable runs again here, so a throwable it maps to null is re-emitted as an error,
        // while one it can describe is turned into plain completion.
        if (ErrorEnvelope.fromThrowable(throwable) == null) {
          return Observable.error(throwable);
        }
        return Observable.empty();
      });
  }
}
