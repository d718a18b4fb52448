/*
 * Collects the stream operators behind one class with a private constructor. Each method only
 * builds a transformer, returning a new instance per call, so the behavior lives in those
 * transformer classes.
 */
package app.again.android.libs.rx.transformers;

import app.again.android.network.webservices.jsonmodels.ErrorEnvelope;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Static factories for the transformers of this package, for use with compose().
 */
public final class Transformers {

  private Transformers() {
  }

  /**
   * Swallows every error, so the stream completes instead of failing.
   */
  public static <T> NeverErrorTransformer<T> neverError() {
    return new NeverErrorTransformer<>();
  }

  /**
   * Swallows every error and sends it to the subject.
   */
  public static <T> NeverErrorTransformer<T> pipeErrorsTo(final PublishSubject<Throwable> errorSubject) {
    // The method reference is bound here, so a null subject throws NullPointerException at this
    // call, not when the first error arrives.
    return new NeverErrorTransformer<>(errorSubject::onNext);
  }

  /**
   * Swallows API errors; other errors still propagate.
   */
  public static <T> NeverApiErrorTransformer<T> neverApiError() {
    return new NeverApiErrorTransformer<>();
  }

  /**
   * Swallows API errors and sends their envelope to the subject; other errors still propagate.
   */
  public static <T> NeverApiErrorTransformer<T> pipeApiErrorsTo(final PublishSubject<ErrorEnvelope> errorSubject) {
    // A null subject likewise fails here, when the method reference is bound.
    return new NeverApiErrorTransformer<>(errorSubject::onNext);
  }

  /**
   * Emits the latest source value each time "when" emits.
   */
  public static <S, T> TakeWhenTransformer<S, T> takeWhen(final Observable<T> when) {
    return new TakeWhenTransformer<>(when);
  }

  /**
   * Pairs each value with the latest value of the second stream.
   */
  public static <S, T> CombineLatestPairTransformer<S, T> combineLatestPair(final Observable<T> second) {
    return new CombineLatestPairTransformer<>(second);
  }

  public static <T> ObserveForUITransformer<T> observeForUI() {
    return new ObserveForUITransformer<>();
  }
}
