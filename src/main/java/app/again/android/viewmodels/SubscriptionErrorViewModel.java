/*
 * Backs the payment-failed screen. It records a payment-failed analytics event when constructed,
 * and on each try-again click it deletes the stored paywall state through the API. Each result is
 * tracked as a try-again event and forwarded as the next paywall state for the screen to observe.
 * Clicks enter through mTryAgainClick and results leave through mNextPayWallState. The single
 * subscription joining them is bound to the scope provider's lifecycle.
 */
package app.again.android.viewmodels;

import app.again.android.libs.ActivityViewModel;
import app.again.android.libs.Environment;
import app.again.android.libs.PayWallData;
import app.again.android.libs.analytics.Analytics;
import app.again.android.libs.analytics.Events;
import app.again.android.libs.rx.Irrelevant;
import app.again.android.libs.rx.transformers.Transformers;
import app.again.android.network.webservices.ApiOnceType;
import app.again.android.viewmodels.subscription.errors.SubscriptionErrorViewModelErrors;
import app.again.android.viewmodels.subscription.inputs.SubscriptionErrorViewModelInputs;
import app.again.android.viewmodels.subscription.outputs.SubscriptionErrorViewModelOutputs;

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.lifecycle.LifecycleScopeProvider;
import com.uber.autodispose.ObservableSubscribeProxy;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.ObservableConverter;
import io.reactivex.ObservableTransformer;

import kotlin.jvm.internal.Intrinsics;

public final class SubscriptionErrorViewModel extends ActivityViewModel implements SubscriptionErrorViewModelErrors, SubscriptionErrorViewModelInputs, SubscriptionErrorViewModelOutputs {

  private final ApiOnceType mApiOnce;
  private final Analytics mAnalytics;

  /**
   * All three views hold this same object and are exposed through the getters.
   */
  private final SubscriptionErrorViewModelInputs inputs;
  private final SubscriptionErrorViewModelOutputs outputs;
  private final SubscriptionErrorViewModelErrors errors;

  private final PublishSubject<Irrelevant> mTryAgainClick;
  private final PublishSubject<PayWallData> mNextPayWallState;

  //region default
  public SubscriptionErrorViewModel(final Environment environment, final AndroidLifecycleScopeProvider scopeProvider) {
    super();

    // Throws at once if either argument is null, before any field is set.
    Intrinsics.checkParameterIsNotNull(environment, "environment");
    Intrinsics.checkParameterIsNotNull(scopeProvider, "scopeProvider");

    PublishSubject<Irrelevant> tryAgainSubject = PublishSubject.create();
    Intrinsics.checkExpressionValueIsNotNull(tryAgainSubject, "PublishSubject.create<Irrelevant>()");
    this.mTryAgainClick = tryAgainSubject;
    PublishSubject<PayWallData> nextPayWallSubject = PublishSubject.create();
    Intrinsics.checkExpressionValueIsNotNull(nextPayWallSubject, "PublishSubject.create<PayWallData>()");
    this.mNextPayWallState = nextPayWallSubject;

    this.mApiOnce = environment.getApiOnce();
    this.mAnalytics = environment.getAnalytics();

    this.inputs = (SubscriptionErrorViewModelInputs) this;
    this.outputs = (SubscriptionErrorViewModelOutputs) this;
    this.errors = (SubscriptionErrorViewModelErrors) this;

    // Tracked once per construction, not per click.
    this.mAnalytics.track(Events.PAYWALL_SCREEN_PAYMENT_FAILED);

    // switchMap drops a pending delete response when another click arrives, so only the latest
    // request's result is forwarded.
    io.reactivex.Observable<PayWallData> tryAgainFlow = this.mTryAgainClick.switchMap((Function<Irrelevant, io.reactivex.Observable<PayWallData>>) ((Irrelevant it) -> {
      Intrinsics.checkParameterIsNotNull(it, "it");
      return deletePayWallState();
    })).doOnNext((Consumer<PayWallData>) ((PayWallData data) -> {
      // Tracked when the delete answers, not when the click happens; a click whose request is
      // replaced records nothing.
      mAnalytics.track(Events.PAYWALL_TRACK_TRY_AGAIN_CLICKED);
    }));
    Intrinsics.checkExpressionValueIsNotNull(tryAgainFlow, "mTryAgainClick\n         …RACK_TRY_AGAIN_CLICKED) }");
    // Disposed when the scope provider's lifecycle ends, so results after that are not delivered.
    Object scopedObject = tryAgainFlow.as((ObservableConverter) AutoDispose.autoDisposable((LifecycleScopeProvider) scopeProvider));
    Intrinsics.checkExpressionValueIsNotNull(scopedObject, "this.`as`(AutoDispose.autoDisposable(provider))");
    ObservableSubscribeProxy scoped = (ObservableSubscribeProxy) scopedObject;
    scoped.subscribe((Consumer<PayWallData>) this.mNextPayWallState::onNext);
  }

  public final SubscriptionErrorViewModelInputs getInputs() {
    return this.inputs;
  }
  public final SubscriptionErrorViewModelOutputs getOutputs() {
    return this.outputs;
  }
  public final SubscriptionErrorViewModelErrors getErrors() {
    return this.errors;
  }
  @Override
  public final void onTryAgainClick() {
    // Emits the shared Irrelevant marker; downstream ignores the value itself.
    this.mTryAgainClick.onNext(Irrelevant.INSTANCE);
  }
  @Override
  public final io.reactivex.Observable<PayWallData> nextPayWallState() {
    // Callers see the subject only through the Observable type.
    return (io.reactivex.Observable<PayWallData>) this.mNextPayWallState;
  }
  //endregion

  //region api

  private final io.reactivex.Observable<PayWallData> deletePayWallState() {
    // The API result passes through the neverApiError and neverError pipes, and the untyped result
    // is cast back to a PayWallData stream.
    Object deleteResult = this.mApiOnce.deletePayWallState()
      .compose((ObservableTransformer) Transformers.neverApiError())
      .compose((ObservableTransformer) Transformers.neverError());
    Intrinsics.checkExpressionValueIsNotNull(deleteResult, "mApiOnce.deletePayWallSt…ransformers.neverError())");
    return (io.reactivex.Observable<PayWallData>) deleteResult;
  }

  //endregion
}
