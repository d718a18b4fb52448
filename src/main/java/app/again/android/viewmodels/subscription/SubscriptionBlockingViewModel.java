/*
 * Runs the screen shown after a paywall subscription was refused. It tracks that screen when
 * built, turns subscribe clicks into paywall data fetches and passes settings clicks through. The
 * object is its own inputs, outputs and errors: the view calls onSubscribeClick and
 * onGoToSettingsClick and listens on nextPayWallState and goToSettings. Each input is a
 * PublishSubject wired in the constructor under AutoDispose, so its chain lives only as long as
 * the given scope provider's lifecycle. Outputs replay nothing, so a view that subscribes late
 * misses earlier values.
 */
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

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.lifecycle.LifecycleScopeProvider;
import com.uber.autodispose.ObservableSubscribeProxy;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;
import io.reactivex.ObservableConverter;
import io.reactivex.ObservableTransformer;

public final class SubscriptionBlockingViewModel extends ActivityViewModel implements SubscriptionBlockingViewModelErrors, SubscriptionBlockingViewModelInputs, SubscriptionBlockingViewModelOutputs {
   private final SubscriptionBlockingViewModelInputs inputs;
   private final SubscriptionBlockingViewModelOutputs outputs;
   private final SubscriptionBlockingViewModelErrors errors;
   private final ApiOnceType mApiOnce;
   private final Analytics mAnalytics;
   /**
    * Click subjects fed by the input methods; each pushes the Irrelevant singleton because only
    * the event matters, not a value.
    */
   private final PublishSubject<Irrelevant> mSubscribeClicked;
   private final PublishSubject<Irrelevant> mGoToSettingsClicked;
   /**
    * Output subjects hand each value only to observers already subscribed when onNext runs.
    */
   private final PublishSubject<PayWallData> mNextPayWallState;
   private final PublishSubject<Irrelevant> mGoToSettings;
   /**
    * Gets the error envelope of each failed fetch, so fetch failures show up here and never on
    * nextPayWallState.
    */
   private final PublishSubject<ErrorEnvelope> mFetchPayWallDataApiError;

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

   public final Observable<PayWallData> nextPayWallState() {
      return (Observable)this.mNextPayWallState;
   }

   public final Observable<Irrelevant> goToSettings() {
      return (Observable)this.mGoToSettings;
   }

   // API errors are routed to mFetchPayWallDataApiError so the stream itself never errors
   private final Observable<PayWallData> fetchPayWallData() {
      // The order matters: the error is handed to the subject first, then the stream is kept
      // error-free. In RxJava an error from a switchMap inner stream would end the whole click
      // chain built in the constructor, and later clicks would no longer fetch.
      Observable payWallData = this.mApiOnce.fetchPayWallData().compose((ObservableTransformer)Transformers.pipeApiErrorsTo(this.mFetchPayWallDataApiError)).compose((ObservableTransformer)Transformers.neverError());
      return payWallData;
   }

   public SubscriptionBlockingViewModel(Environment environment, AndroidLifecycleScopeProvider scopeProvider) {
      super();
      this.mSubscribeClicked = PublishSubject.create();
      this.mGoToSettingsClicked = PublishSubject.create();
      this.mNextPayWallState = PublishSubject.create();
      this.mGoToSettings = PublishSubject.create();
      this.mFetchPayWallDataApiError = PublishSubject.create();
      // Both services must be set before the tracking call below uses mAnalytics.
      this.mApiOnce = environment.getApiOnce();
      this.mAnalytics = environment.getAnalytics();
      // The view model casts itself to each interface, so getInputs, getOutputs and getErrors all
      // return this same instance.
      this.inputs = (SubscriptionBlockingViewModelInputs)this;
      this.outputs = (SubscriptionBlockingViewModelOutputs)this;
      this.errors = (SubscriptionBlockingViewModelErrors)this;
      // Tracked once per view model construction, before any click.
      this.mAnalytics.track(Events.PAYWALL_SCREEN_SUB_REFUSED);
      // Each subscribe click fetches fresh paywall data and tracks the retry
      Observable payWallStates = this.mSubscribeClicked.switchMap((Function)(new Function<Irrelevant, Observable<PayWallData>>() {
         // switchMap drops the fetch still running from an earlier click, so two quick clicks
         // deliver at most the second fetch's data.
         public final Observable<PayWallData> apply(Irrelevant it) {
            return fetchPayWallData();
         }
      }));
      Consumer trackSubscribe = (Consumer)(new Consumer<PayWallData>() {
         public final void accept(PayWallData data) {
            mAnalytics.track(Events.PAYWALL_TRACK_SUBSCRIBE_AFTER_REFUSE);
         }
      });
      // Tracking sits after switchMap, so it fires once per paywall data item received, not per
      // click; a failed fetch emits nothing and is not tracked.
      payWallStates = payWallStates.doOnNext(trackSubscribe);
      LifecycleScopeProvider scope = (LifecycleScopeProvider)scopeProvider;
      // The fetch chain, including any fetch in flight, is disposed when the scope's lifecycle
      // ends.
      ObservableSubscribeProxy payWallStatesProxy = (ObservableSubscribeProxy)payWallStates.as((ObservableConverter)AutoDispose.autoDisposable(scope));
      payWallStatesProxy.subscribe((Consumer)(new Consumer<PayWallData>() {
         public final void accept(PayWallData data) {
            mNextPayWallState.onNext(data);
         }
      }));
      // Settings clicks are relayed unchanged, with no fetch or tracking, under the same lifecycle
      // scope.
      ObservableSubscribeProxy goToSettingsProxy = (ObservableSubscribeProxy)((Observable)this.mGoToSettingsClicked).as((ObservableConverter)AutoDispose.autoDisposable(scope));
      goToSettingsProxy.subscribe((Consumer)(new Consumer<Irrelevant>() {
         public final void accept(Irrelevant irrelevant) {
            mGoToSettings.onNext(irrelevant);
         }
      }));
   }
}
