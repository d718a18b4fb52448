/*
 * Turns the clicks in a three-choice rate-the-app dialog into analytics events, a stored next-show
 * time, and output streams for the dialog. Each input method pushes a token into its own
 * PublishSubject. The constructor wires each subject to a side effect that records which button
 * was pressed, tracks an event, and stores the current time plus a configured number of days. The
 * yes path then emits onRateOurAppClicked, and the later and no paths emit closeDialog. A
 * dismissal with no button pressed is tracked and timed like a later choice, and every
 * subscription is bound to the given lifecycle scope.
 */
package app.again.android.viewmodels.misc;

import app.again.android.libs.CurrentAppConfigType;
import app.again.android.libs.Environment;
import app.again.android.libs.EventStoreType;
import app.again.android.libs.FragmentViewModel;
import app.again.android.libs.analytics.Analytics;
import app.again.android.libs.analytics.Events;
import app.again.android.libs.rx.Irrelevant;
import app.again.android.viewmodels.misc.intputs.RateTheAppRocketDialogViewModelInputs;
import app.again.android.viewmodels.misc.outputs.RateTheAppRocketDialogViewModelOutputs;

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.lifecycle.LifecycleScopeProvider;
import com.uber.autodispose.ObservableSubscribeProxy;

import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;
import io.reactivex.ObservableConverter;

import org.joda.time.DateTime;

/**
 * The class is its own inputs and outputs object, so getInputs and getOutputs both return this
 * instance.
 */
public final class RateTheAppRocketDialogViewModel extends FragmentViewModel implements RateTheAppRocketDialogViewModelInputs, RateTheAppRocketDialogViewModelOutputs {

    private final Environment environment;
    private final AndroidLifecycleScopeProvider scopeProvider;
    /**
     * There is one subject per input or output. PublishSubject keeps no history, so a view that
     * subscribes to an output after an event fires never sees that event.
     */
    private final PublishSubject<Irrelevant> mRateTheAppClicked;
    private final PublishSubject<Irrelevant> mRateTheAppLaterClicked;
    private final PublishSubject<Irrelevant> mRateTheAppPassedClicked;
    private final PublishSubject<Irrelevant> mDialogDisappear;
    private final PublishSubject<Irrelevant> mRateOurAppClicked;
    private final PublishSubject<Irrelevant> mCloseDialog;
    /**
     * Each button pipeline sets its flag before its output is emitted, and nothing resets it. Once
     * any flag is true, a dismissal on this instance is no longer tracked.
     */
    private boolean mRateHasBeenClicked;
    private boolean mLaterHasBeenClicked;
    private boolean mPassedHasBeenClicked;
    private final Analytics mAnalytics;
    private final CurrentAppConfigType mCurrentAppConfig;
    private final EventStoreType mEventStore;

    private final RateTheAppRocketDialogViewModelInputs inputs;
    private final RateTheAppRocketDialogViewModelOutputs outputs;

    public final Environment getEnvironment() {
        return environment;
    }

    public final AndroidLifecycleScopeProvider getScopeProvider() {
        return scopeProvider;
    }

    /**
     * Every pipeline is subscribed here through AutoDispose with the given scope, so all of them
     * stop handling input once that lifecycle scope ends.
     */
    public RateTheAppRocketDialogViewModel(final Environment environment, final AndroidLifecycleScopeProvider scopeProvider) {
        this.environment = environment;
        this.scopeProvider = scopeProvider;

        mRateTheAppClicked = PublishSubject.create();
        mRateTheAppLaterClicked = PublishSubject.create();
        mRateTheAppPassedClicked = PublishSubject.create();
        mDialogDisappear = PublishSubject.create();
        mRateOurAppClicked = PublishSubject.create();
        mCloseDialog = PublishSubject.create();
        // The services are read once from the environment and then reused by every pipeline.
        mAnalytics = this.environment.getAnalytics();
        mCurrentAppConfig = this.environment.getCurrentAppConfig();
        mEventStore = this.environment.getEventStore();

        inputs = this;
        outputs = this;

        ((ObservableSubscribeProxy) mRateTheAppClicked
                .doOnNext(new Consumer<Irrelevant>() {
                    @Override
                    public void accept(final Irrelevant i) {
                        // This runs in doOnNext, so the flag is already set when the subscriber
                        // emits the output and when any later dismissal is filtered.
                        mRateHasBeenClicked = true;
                        mAnalytics.track(Events.OTHERS_TRACK_RATE_THE_APP_CLICKED);
                        mAnalytics.trackRated();
                        // 86400000L is the number of milliseconds in a day. With a yes wait of 30
                        // days, this stores now plus 2,592,000,000 ms.
                        mEventStore.setLastOpenRateTheAppDialogInMillis(DateTime.now().getMillis() + mCurrentAppConfig.features().getFeatureRateTheApp().getWaitTimeAfterYesInDays() * 86400000L);
                    }
                }).as((ObservableConverter) AutoDispose.autoDisposable((LifecycleScopeProvider) scopeProvider)))
                .subscribe(new Consumer<Irrelevant>() {
                    @Override
                    public void accept(final Irrelevant i) {
                        // Only the yes path emits this output, and it does not also emit
                        // closeDialog.
                        mRateOurAppClicked.onNext(Irrelevant.INSTANCE);
                    }
                });

        ((ObservableSubscribeProxy) mRateTheAppLaterClicked
                .doOnNext(new Consumer<Irrelevant>() {
                    @Override
                    public void accept(final Irrelevant i) {
                        mLaterHasBeenClicked = true;
                        mAnalytics.track(Events.OTHERS_TRACK_RATE_THE_APP_LATER_CLICKED);
                        // This uses the maybe wait, so 7 days adds 604,800,000 ms to now.
                        mEventStore.setLastOpenRateTheAppDialogInMillis(DateTime.now().getMillis() + mCurrentAppConfig.features().getFeatureRateTheApp().getWaitTimeAfterMaybeInDays() * 86400000L);
                    }
                }).as((ObservableConverter) AutoDispose.autoDisposable((LifecycleScopeProvider) scopeProvider)))
                .subscribe(new Consumer<Irrelevant>() {
                    @Override
                    public void accept(final Irrelevant i) {
                        // The later and no paths both end by emitting closeDialog.
                        mCloseDialog.onNext(Irrelevant.INSTANCE);
                    }
                });

        ((ObservableSubscribeProxy) mRateTheAppPassedClicked
                .doOnNext(new Consumer<Irrelevant>() {
                    @Override
                    public void accept(final Irrelevant i) {
                        mPassedHasBeenClicked = true;
                        mAnalytics.track(Events.OTHERS_TRACK_RATE_THE_APP_NO_THANKS);
                        // This uses the no wait, so each choice can push the next showing back by
                        // a different number of days.
                        mEventStore.setLastOpenRateTheAppDialogInMillis(DateTime.now().getMillis() + mCurrentAppConfig.features().getFeatureRateTheApp().getWaitTimeAfterNoInDays() * 86400000L);
                    }
                }).as((ObservableConverter) AutoDispose.autoDisposable((LifecycleScopeProvider) scopeProvider)))
                .subscribe(new Consumer<Irrelevant>() {
                    @Override
                    public void accept(final Irrelevant irrelevant) {
                        mCloseDialog.onNext(Irrelevant.INSTANCE);
                    }
                });

        // Dismissing the dialog without choosing counts as "later"
        ((ObservableSubscribeProxy) mDialogDisappear
                .filter(new io.reactivex.functions.Predicate<Irrelevant>() {
                    @Override
                    public boolean test(final Irrelevant irrelevant) {
                        // The filter passes only when none of the three buttons has been pressed,
                        // so a dismissal after any click is dropped here.
                        return !mRateHasBeenClicked && !mLaterHasBeenClicked && !mPassedHasBeenClicked;
                    }
                }).as((ObservableConverter) AutoDispose.autoDisposable((LifecycleScopeProvider) scopeProvider)))
                .subscribe(new Consumer<Irrelevant>() {
                    @Override
                    public void accept(final Irrelevant i) {
                        // This reuses the later event and the maybe wait, the same values the
                        // later button uses, but emits no closeDialog.
                        mAnalytics.track(Events.OTHERS_TRACK_RATE_THE_APP_LATER_CLICKED);
                        mEventStore.setLastOpenRateTheAppDialogInMillis(DateTime.now().getMillis() + mCurrentAppConfig.features().getFeatureRateTheApp().getWaitTimeAfterMaybeInDays() * 86400000L);
                    }
                });
    }

    public final RateTheAppRocketDialogViewModelInputs getInputs() {
        return inputs;
    }

    public final RateTheAppRocketDialogViewModelOutputs getOutputs() {
        return outputs;
    }

    // Inputs

    @Override
    public final void onRateTheAppClicked() {
        // Each input only emits the shared Irrelevant token, and all the work happens in the
        // pipelines built in the constructor.
        mRateTheAppClicked.onNext(Irrelevant.INSTANCE);
    }

    @Override
    public final void onRateTheAppLaterClicked() {
        mRateTheAppLaterClicked.onNext(Irrelevant.INSTANCE);
    }

    @Override
    public final void onRateTheAppPassedClicked() {
        mRateTheAppPassedClicked.onNext(Irrelevant.INSTANCE);
    }

    @Override
    public final void onDialogDisappear() {
        mDialogDisappear.onNext(Irrelevant.INSTANCE);
    }

    // Outputs

    @Override
    public final Observable<Irrelevant> onRateOurAppClicked() {
        // The subject is returned typed as an Observable, so callers work with the subscribe side.
        return mRateOurAppClicked;
    }

    @Override
    public final Observable<Irrelevant> closeDialog() {
        return mCloseDialog;
    }
}
