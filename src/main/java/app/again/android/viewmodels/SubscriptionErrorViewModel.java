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

import com.uber.autodispose.android.lifecycle.a_2;
import com.uber.autodispose.c;
import com.uber.autodispose.m;
import com.uber.autodispose.o;

import io.reactivex.c.e;
import io.reactivex.c.f;
import io.reactivex.h.b_2;
import io.reactivex.k;
import io.reactivex.p;

import kotlin.c.b.h;

/**
 * Backs the payment-failed screen. Each try-again tap deletes the stored pay wall state and
 * forwards the response.
 */
public final class SubscriptionErrorViewModel extends ActivityViewModel implements SubscriptionErrorViewModelErrors, SubscriptionErrorViewModelInputs, SubscriptionErrorViewModelOutputs {

  private final ApiOnceType mApiOnce;
  private final Analytics mAnalytics;

  private final SubscriptionErrorViewModelInputs inputs;
  private final SubscriptionErrorViewModelOutputs outputs;
  private final SubscriptionErrorViewModelErrors errors;

  private final b_2<Irrelevant> mTryAgainClick;
  private final b_2<PayWallData> mNextPayWallState;

  //region default
  public SubscriptionErrorViewModel(final Environment environment, final a_2 scopeProvider) {
    super();

    // Both arguments are checked before use. The field assignments below depend on them.
    h.b(environment, "environment");
    h.b(scopeProvider, "scopeProvider");

    b_2<Irrelevant> tryAgainSubject = b_2.c();
    h.a(tryAgainSubject, "PublishSubject.create<Irrelevant>()");
    this.mTryAgainClick = tryAgainSubject;
    b_2<PayWallData> nextPayWallSubject = b_2.c();
    h.a(nextPayWallSubject, "PublishSubject.create<PayWallData>()");
    this.mNextPayWallState = nextPayWallSubject;

    this.mApiOnce = environment.getApiOnce();
    this.mAnalytics = environment.getAnalytics();

    this.inputs = (SubscriptionErrorViewModelInputs) this;
    this.outputs = (SubscriptionErrorViewModelOutputs) this;
    this.errors = (SubscriptionErrorViewModelErrors) this;

    // The payment-failed event is tracked once per view model, when it is created.
    this.mAnalytics.track(Events.PAYWALL_SCREEN_PAYMENT_FAILED);

    // Every tap starts a new delete request. The try-again event is tracked only when that request
    // returns data, not on the tap itself.
    io.reactivex.j<PayWallData> tryAgainFlow = this.mTryAgainClick.d((f<Irrelevant, io.reactivex.j<PayWallData>>) ((Irrelevant it) -> {
      h.b(it, "it");
      return deletePayWallState();
    })).b((e<PayWallData>) ((PayWallData data) -> {
      mAnalytics.track(Events.PAYWALL_TRACK_TRY_AGAIN_CLICKED);
    }));
    h.a(tryAgainFlow, "mTryAgainClick\n         …RACK_TRY_AGAIN_CLICKED) }");
    Object scopedObject = tryAgainFlow.a((k) c.a((m) scopeProvider));
    h.a(scopedObject, "this.`as`(AutoDispose.autoDisposable(provider))");
    o scoped = (o) scopedObject;
    // The response is forwarded to mNextPayWallState only within the scopeProvider scope.
    scoped.a((e<PayWallData>) this.mNextPayWallState::onNext);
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
    this.mTryAgainClick.onNext(Irrelevant.INSTANCE);
  }
  @Override
  public final io.reactivex.j<PayWallData> nextPayWallState() {
    return (io.reactivex.j<PayWallData>) this.mNextPayWallState;
  }
  //endregion

  //region api

  private final io.reactivex.j<PayWallData> deletePayWallState() {
    // API and other errors are both dropped, so a failed delete emits nothing.
    Object deleteResult = this.mApiOnce.deletePayWallState()
      .a((p) Transformers.neverApiError())
      .a((p) Transformers.neverError());
    h.a(deleteResult, "mApiOnce.deletePayWallSt…ransformers.neverError())");
    return (io.reactivex.j<PayWallData>) deleteResult;
  }

  //endregion
}
