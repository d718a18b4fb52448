/*
 * Records what the user does with a rate-the-app dialog. A rate click sets a flag, sends two
 * analytics calls, stores now plus the configured "after yes" wait in the event store, and then
 * re-emits on onRateOurAppClicked. A dialog-disappear event that arrives with no earlier rate
 * click tracks a "later" event and stores now plus the "after maybe" wait instead. Both chains are
 * subscribed in the constructor under AutoDispose, bound to the given scope provider. The subjects
 * are PublishSubjects, so only values sent after a subscriber attaches reach it.
 */
package app.again.android.viewmodels.misc;

import app.again.android.libs.CurrentAppConfigType;
import app.again.android.libs.Environment;
import app.again.android.libs.EventStoreType;
import app.again.android.libs.FragmentViewModel;
import app.again.android.libs.analytics.Analytics;
import app.again.android.libs.analytics.Events;
import app.again.android.libs.rx.Irrelevant;
import app.again.android.viewmodels.misc.intputs.RateTheAppDialogViewModelInputs;
import app.again.android.viewmodels.misc.outputs.RateTheAppDialogViewModelOutputs;

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.lifecycle.LifecycleScopeProvider;
import com.uber.autodispose.ObservableSubscribeProxy;

import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;
import io.reactivex.ObservableConverter;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;

public final class RateTheAppDialogViewModel extends FragmentViewModel
        implements RateTheAppDialogViewModelInputs,
                RateTheAppDialogViewModelOutputs {
    private final Environment environment;
    private final AndroidLifecycleScopeProvider scopeProvider;
    /**
     * Set only by the rate chain and read by the disappear filter. It is never reset, so after one
     * rate click every later disappear event is dropped for this instance.
     */
    private boolean mRateHasBeenClicked;

    private final PublishSubject<Irrelevant> mClickRateTheApp;
    private final PublishSubject<Irrelevant> mRateOurAppClicked;
    private final PublishSubject<Irrelevant> mDialogDisappear;

    private final Analytics mAnalytics;
    private final CurrentAppConfigType mCurrentAppConfig;
    private final EventStoreType mEventStore;
    /**
     * Both refer to this same object, cast to each interface, so callers can be handed a narrower
     * view.
     */
    private final RateTheAppDialogViewModelInputs inputs;
    private final RateTheAppDialogViewModelOutputs outputs;

    public final Environment getEnvironment() {
        return this.environment;
    }

    public final AndroidLifecycleScopeProvider getScopeProvider() {
        return this.scopeProvider;
    }

    public RateTheAppDialogViewModel(Environment environment, AndroidLifecycleScopeProvider scopeProvider) {
        super();
        Intrinsics.checkParameterIsNotNull(environment, "environment");
        Intrinsics.checkParameterIsNotNull(scopeProvider, "scopeProvider");
        this.environment = environment;
        this.scopeProvider = scopeProvider;
        // Each subject is created and checked non-null before assignment; the check strings are
        // only messages for the exception.
        PublishSubject<Irrelevant> clickRateTheApp = PublishSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(clickRateTheApp, "PublishSubject.create<Irrelevant>()");
        this.mClickRateTheApp = clickRateTheApp;
        PublishSubject<Irrelevant> rateOurAppClicked = PublishSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(rateOurAppClicked, "PublishSubject.create<Irrelevant>()");
        this.mRateOurAppClicked = rateOurAppClicked;
        PublishSubject<Irrelevant> dialogDisappear = PublishSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(dialogDisappear, "PublishSubject.create<Irrelevant>()");
        this.mDialogDisappear = dialogDisappear;
        this.mAnalytics = this.environment.getAnalytics();
        this.mCurrentAppConfig = this.environment.getCurrentAppConfig();
        this.mEventStore = this.environment.getEventStore();
        this.inputs = (RateTheAppDialogViewModelInputs) this;
        this.outputs = (RateTheAppDialogViewModelOutputs) this;
        // Side effects run in order before the subscriber below re-emits: the flag is set first so
        // that a following disappear event is filtered. The stored value is now plus days times
        // 86,400,000, the milliseconds in a day; with a wait of 7 days that adds 604,800,000 ms.
        Observable<Irrelevant> rateClicks = this.mClickRateTheApp.doOnNext((Consumer) new Consumer<Irrelevant>() {
            public final void accept(Irrelevant it) {
                RateTheAppDialogViewModel.this.mRateHasBeenClicked = true;
                RateTheAppDialogViewModel.this.mAnalytics.track(Events.OTHERS_TRACK_RATE_THE_APP_CLICKED);
                RateTheAppDialogViewModel.this.mAnalytics.trackRated();
                EventStoreType eventStore = RateTheAppDialogViewModel.this.mEventStore;
                DateTime now = DateTime.now();
                Intrinsics.checkExpressionValueIsNotNull(now, "DateTime.now()");
                eventStore.setLastOpenRateTheAppDialogInMillis(
                        now.getMillis()
                                + RateTheAppDialogViewModel.this.mCurrentAppConfig.features().getFeatureRateTheApp().getWaitTimeAfterYesInDays() * 86400000);
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(rateClicks, "mClickRateTheApp\n       …ION_MS)\n                }");
        // Binding through AutoDispose ties the subscription to the scope provider, so rate clicks
        // after the scope ends trigger neither side effects nor output.
        Object rateClicksSubscriber = rateClicks.as((ObservableConverter) AutoDispose.autoDisposable((LifecycleScopeProvider) this.scopeProvider));
        Intrinsics.checkExpressionValueIsNotNull(rateClicksSubscriber, "this.`as`(AutoDispose.autoDisposable(provider))");
        ((ObservableSubscribeProxy) rateClicksSubscriber).subscribe((Consumer) new Consumer<Irrelevant>() {
            public final void accept(Irrelevant it) {
                RateTheAppDialogViewModel.this.mRateOurAppClicked.onNext(Irrelevant.INSTANCE);
            }
        });
        // The flag is read when each disappear event arrives, so the order matters: rate then
        // disappear gives nothing here, while disappear alone passes.
        Observable<Irrelevant> laterClicks = this.mDialogDisappear.filter((io.reactivex.functions.Predicate) new io.reactivex.functions.Predicate<Irrelevant>() {
            public final boolean test(Irrelevant it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                return !RateTheAppDialogViewModel.this.mRateHasBeenClicked;
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(laterClicks, "mDialogDisappear\n       … { !mRateHasBeenClicked }");
        Object laterClicksSubscriber = laterClicks.as((ObservableConverter) AutoDispose.autoDisposable((LifecycleScopeProvider) this.scopeProvider));
        Intrinsics.checkExpressionValueIsNotNull(laterClicksSubscriber, "this.`as`(AutoDispose.autoDisposable(provider))");
        ((ObservableSubscribeProxy) laterClicksSubscriber).subscribe((Consumer) new Consumer<Irrelevant>() {
            public final void accept(Irrelevant it) {
                RateTheAppDialogViewModel.this.mAnalytics.track(Events.OTHERS_TRACK_RATE_THE_APP_LATER_CLICKED);
                EventStoreType eventStore = RateTheAppDialogViewModel.this.mEventStore;
                DateTime now = DateTime.now();
                Intrinsics.checkExpressionValueIsNotNull(now, "DateTime.now()");
                eventStore.setLastOpenRateTheAppDialogInMillis(
                        now.getMillis()
                                + RateTheAppDialogViewModel.this.mCurrentAppConfig.features().getFeatureRateTheApp().getWaitTimeAfterMaybeInDays() * 86400000);
            }
        });
    }

    public final RateTheAppDialogViewModelInputs getInputs() {
        return this.inputs;
    }

    public final RateTheAppDialogViewModelOutputs getOutputs() {
        return this.outputs;
    }

    /**
     * Input for a rate click; it drives the rate chain built in the constructor.
     */
    public final void onClickRateTheApp() {
        this.mClickRateTheApp.onNext(Irrelevant.INSTANCE);
    }

    /**
     * Input for the dialog going away; whether anything happens depends on mRateHasBeenClicked at
     * this moment.
     */
    public final void onDialogDisappear() {
        this.mDialogDisappear.onNext(Irrelevant.INSTANCE);
    }

    /**
     * Emits once for each rate click handled while the scope is active.
     */
    public final Observable<Irrelevant> onRateOurAppClicked() {
        return (Observable) this.mRateOurAppClicked;
    }
}
