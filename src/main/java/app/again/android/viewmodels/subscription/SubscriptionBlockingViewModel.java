package app.again.android.viewmodels.subscription;

import app.again.android.libs.ActivityViewModel;
import app.again.android.libs.Environment;
import app.again.android.libs.PayWallData;
import app.again.android.libs.analytics.Analytics;
import app.again.android.libs.analytics.Events;
import app.again.android.libs.rx.Irrelevant;
import app.again.android.libs.rx.transformers.Transformers;
import app.again.android.network.webservices.ApiOnceType;
import app.again.android.network.webservices.jsonmodels.ErrorEnvelope;
import app.again.android.viewmodels.subscription.errors.SubscriptionBlockingViewModelErrors;
import app.again.android.viewmodels.subscription.inputs.SubscriptionBlockingViewModelInputs;
import app.again.android.viewmodels.subscription.outputs.SubscriptionBlockingViewModelOutputs;

import com.uber.autodispose.android.lifecycle.a_2;
import com.uber.autodispose.c;
import com.uber.autodispose.m;
import com.uber.autodispose.o;

import io.reactivex.c.e;
import io.reactivex.c.f;
import io.reactivex.h.b_2;
import io.reactivex.j;
import io.reactivex.k;
import io.reactivex.p;

/**
 * View model for the blocking paywall screen, which implements its own inputs, outputs and errors,
 * so the three getters return this same object.
 */
public final class SubscriptionBlockingViewModel extends ActivityViewModel implements SubscriptionBlockingViewModelErrors, SubscriptionBlockingViewModelInputs, SubscriptionBlockingViewModelOutputs {
   private final SubscriptionBlockingViewModelInputs inputs;
   private final SubscriptionBlockingViewModelOutputs outputs;
   private final SubscriptionBlockingViewModelErrors errors;
   private final ApiOnceType mApiOnce;
   private final Analytics mAnalytics;
   private final b_2<Irrelevant> mSubscribeClicked;
   private final b_2<Irrelevant> mGoToSettingsClicked;
   private final b_2<PayWallData> mNextPayWallState;
   private final b_2<Irrelevant> mGoToSettings;
   private final b_2<ErrorEnvelope> mFetchPayWallDataApiError;

   public final SubscriptionBlockingViewModelInputs getInputs() {
      return this.inputs;
   }

   public final SubscriptionBlockingViewModelOutputs getOutputs() {
      return this.outputs;
   }

   public final SubscriptionBlockingViewModelErrors getErrors() {
      return this.errors;
   }

   public final void onSubscribeClick() {
      this.mSubscribeClicked.onNext(Irrelevant.INSTANCE);
   }

   public final void onGoToSettingsClick() {
      this.mGoToSettingsClicked.onNext(Irrelevant.INSTANCE);
   }

   public final j<PayWallData> nextPayWallState() {
      return (j)this.mNextPayWallState;
   }

   public final j<Irrelevant> goToSettings() {
      return (j)this.mGoToSettings;
   }

   // API errors are routed to mFetchPayWallDataApiError so the stream itself never errors
   private final j<PayWallData> fetchPayWallData() {
      j payWallData = this.mApiOnce.fetchPayWallData().a((p)Transformers.pipeApiErrorsTo(this.mFetchPayWallDataApiError)).a((p)Transformers.neverError());
      return payWallData;
   }

   public SubscriptionBlockingViewModel(Environment environment, a_2 scopeProvider) {
      super();
      this.mSubscribeClicked = b_2.c();
      this.mGoToSettingsClicked = b_2.c();
      this.mNextPayWallState = b_2.c();
      this.mGoToSettings = b_2.c();
      this.mFetchPayWallDataApiError = b_2.c();
      this.mApiOnce = environment.getApiOnce();
      this.mAnalytics = environment.getAnalytics();
      this.inputs = (SubscriptionBlockingViewModelInputs)this;
      this.outputs = (SubscriptionBlockingViewModelOutputs)this;
      this.errors = (SubscriptionBlockingViewModelErrors)this;
      // Tracked once per view model construction, before any subscription exists, so this event
      // fires even if the screen never receives a click.
      this.mAnalytics.track(Events.PAYWALL_SCREEN_SUB_REFUSED);
      // Each subscribe click fetches fresh paywall data and tracks the retry
      j payWallStates = this.mSubscribeClicked.d((f)(new f<Irrelevant, j<PayWallData>>() {
         public final j<PayWallData> apply(Irrelevant it) {
            return fetchPayWallData();
         }
      }));
      e trackSubscribe = (e)(new e<PayWallData>() {
         public final void accept(PayWallData data) {
            mAnalytics.track(Events.PAYWALL_TRACK_SUBSCRIBE_AFTER_REFUSE);
         }
      });
      // The side effect runs only for data that reached this stream, so clicks whose fetch failed
      // produce no subscribe-after-refuse event.
      payWallStates = payWallStates.b(trackSubscribe);
      m scope = (m)scopeProvider;
      // Binding to the lifecycle scope disposes the chain when the scope ends, so no more paywall
      // states are pushed after that.
      o payWallStatesProxy = (o)payWallStates.a((k)c.a(scope));
      payWallStatesProxy.a((e)(new e<PayWallData>() {
         public final void accept(PayWallData data) {
            mNextPayWallState.onNext(data);
         }
      }));
      // Clicks are forwarded unchanged, and only while the scope is active.
      o goToSettingsProxy = (o)((j)this.mGoToSettingsClicked).a((k)c.a(scope));
      goToSettingsProxy.a((e)(new e<Irrelevant>() {
         public final void accept(Irrelevant irrelevant) {
            mGoToSettings.onNext(irrelevant);
         }
      }));
   }
}
