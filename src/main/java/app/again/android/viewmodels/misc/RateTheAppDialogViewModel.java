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

import com.uber.autodispose.android.lifecycle.a_2;
import com.uber.autodispose.c;
import com.uber.autodispose.m;
import com.uber.autodispose.o;

import io.reactivex.c.e;
import io.reactivex.h.b_2;
import io.reactivex.j;
import io.reactivex.k;

import kotlin.c.b.h;

import org.joda.time.DateTime;

/**
 * Records the user's answer to the rate dialog and pushes back the next showing, by a longer or
 * shorter wait.
 */
public final class RateTheAppDialogViewModel extends FragmentViewModel
        implements RateTheAppDialogViewModelInputs,
                RateTheAppDialogViewModelOutputs {
    private final Environment environment;
    private final a_2 scopeProvider;
    /**
     * Set on the first rate click and never reset, so once rated, dismissing the dialog no longer
     * counts as "later".
     */
    private boolean mRateHasBeenClicked;

    private final b_2<Irrelevant> mClickRateTheApp;
    private final b_2<Irrelevant> mRateOurAppClicked;
    private final b_2<Irrelevant> mDialogDisappear;

    private final Analytics mAnalytics;
    private final CurrentAppConfigType mCurrentAppConfig;
    private final EventStoreType mEventStore;
    private final RateTheAppDialogViewModelInputs inputs;
    private final RateTheAppDialogViewModelOutputs outputs;

    public final Environment getEnvironment() {
        return this.environment;
    }

    public final a_2 getScopeProvider() {
        return this.scopeProvider;
    }

    /**
     * Subjects are created before the streams below subscribe to them, since those subscriptions
     * happen in this constructor.
     */
    public RateTheAppDialogViewModel(Environment environment, a_2 scopeProvider) {
        super();
        h.b(environment, "environment");
        h.b(scopeProvider, "scopeProvider");
        this.environment = environment;
        this.scopeProvider = scopeProvider;
        b_2<Irrelevant> clickRateTheApp = b_2.c();
        h.a((Object) clickRateTheApp, "PublishSubject.create<Irrelevant>()");
        this.mClickRateTheApp = clickRateTheApp;
        b_2<Irrelevant> rateOurAppClicked = b_2.c();
        h.a((Object) rateOurAppClicked, "PublishSubject.create<Irrelevant>()");
        this.mRateOurAppClicked = rateOurAppClicked;
        b_2<Irrelevant> dialogDisappear = b_2.c();
        h.a((Object) dialogDisappear, "PublishSubject.create<Irrelevant>()");
        this.mDialogDisappear = dialogDisappear;
        this.mAnalytics = this.environment.getAnalytics();
        this.mCurrentAppConfig = this.environment.getCurrentAppConfig();
        this.mEventStore = this.environment.getEventStore();
        this.inputs = (RateTheAppDialogViewModelInputs) this;
        this.outputs = (RateTheAppDialogViewModelOutputs) this;
        // The flag, analytics and stored time run as a side step before subscribers see the click,
        // so the flag is already true by the time the dialog is dismissed.
        j<Irrelevant> rateClicks = this.mClickRateTheApp.b((e) new e<Irrelevant>() {
            public final void accept(Irrelevant it) {
                RateTheAppDialogViewModel.this.mRateHasBeenClicked = true;
                RateTheAppDialogViewModel.this.mAnalytics.track(Events.OTHERS_TRACK_RATE_THE_APP_CLICKED);
                RateTheAppDialogViewModel.this.mAnalytics.trackRated();
                EventStoreType eventStore = RateTheAppDialogViewModel.this.mEventStore;
                DateTime now = DateTime.now();
                h.a(now, "DateTime.now()");
                // The stored value is a future time, not the last open time: 86400000 ms is one
                // day, so a wait of 3 days adds 259,200,000 ms to now.
                eventStore.setLastOpenRateTheAppDialogInMillis(
                        now.getMillis()
                                + RateTheAppDialogViewModel.this.mCurrentAppConfig.features().getFeatureRateTheApp().getWaitTimeAfterYesInDays() * 86400000);
            }
        });
        h.a((Object) rateClicks, "mClickRateTheApp\n       …ION_MS)\n                }");
        Object rateClicksSubscriber = rateClicks.a((k) c.a((m) this.scopeProvider));
        h.a(rateClicksSubscriber, "this.`as`(AutoDispose.autoDisposable(provider))");
        ((o) rateClicksSubscriber).a((e) new e<Irrelevant>() {
            public final void accept(Irrelevant it) {
                RateTheAppDialogViewModel.this.mRateOurAppClicked.onNext(Irrelevant.INSTANCE);
            }
        });
        // Dismissal counts as "later" only while no rate click has happened; after rating, the yes
        // wait stands and is not overwritten.
        j<Irrelevant> laterClicks = this.mDialogDisappear.a((io.reactivex.c.j) new io.reactivex.c.j<Irrelevant>() {
            public final boolean test(Irrelevant it) {
                h.b(it, "it");
                return !RateTheAppDialogViewModel.this.mRateHasBeenClicked;
            }
        });
        h.a((Object) laterClicks, "mDialogDisappear\n       … { !mRateHasBeenClicked }");
        Object laterClicksSubscriber = laterClicks.a((k) c.a((m) this.scopeProvider));
        h.a(laterClicksSubscriber, "this.`as`(AutoDispose.autoDisposable(provider))");
        ((o) laterClicksSubscriber).a((e) new e<Irrelevant>() {
            public final void accept(Irrelevant it) {
                RateTheAppDialogViewModel.this.mAnalytics.track(Events.OTHERS_TRACK_RATE_THE_APP_LATER_CLICKED);
                EventStoreType eventStore = RateTheAppDialogViewModel.this.mEventStore;
                DateTime now = DateTime.now();
                h.a(now, "DateTime.now()");
                // Uses the "maybe" wait instead of the "yes" wait, with the same days to
                // milliseconds step.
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
     * Emits once per call; repeated clicks track and push back the date again each time.
     */
    public final void onClickRateTheApp() {
        this.mClickRateTheApp.onNext(Irrelevant.INSTANCE);
    }

    /**
     * Should be called when the dialog goes away; whether it counts as "later" depends on whether
     * rate was clicked first.
     */
    public final void onDialogDisappear() {
        this.mDialogDisappear.onNext(Irrelevant.INSTANCE);
    }

    public final j<Irrelevant> onRateOurAppClicked() {
        return (j) this.mRateOurAppClicked;
    }
}
