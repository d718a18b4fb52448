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

import com.uber.autodispose.android.lifecycle.a_2;
import com.uber.autodispose.c;
import com.uber.autodispose.m;
import com.uber.autodispose.o;

import io.reactivex.c.e;
import io.reactivex.h.b_2;
import io.reactivex.j;
import io.reactivex.k;

import org.joda.time.DateTime;

/**
 * Rocket-style rate dialog logic: each user choice records analytics and pushes the next allowed
 * dialog time forward by a configured number of days.
 */
public final class RateTheAppRocketDialogViewModel extends FragmentViewModel implements RateTheAppRocketDialogViewModelInputs, RateTheAppRocketDialogViewModelOutputs {

    private final Environment environment;
    private final a_2 scopeProvider;
    private final b_2<Irrelevant> mRateTheAppClicked;
    private final b_2<Irrelevant> mRateTheAppLaterClicked;
    private final b_2<Irrelevant> mRateTheAppPassedClicked;
    private final b_2<Irrelevant> mDialogDisappear;
    private final b_2<Irrelevant> mRateOurAppClicked;
    private final b_2<Irrelevant> mCloseDialog;
    /**
     * These flags stay true once set, so a later dismissal is not counted a second time as
     * "later".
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

    public final a_2 getScopeProvider() {
        return scopeProvider;
    }

    public RateTheAppRocketDialogViewModel(final Environment environment, final a_2 scopeProvider) {
        this.environment = environment;
        this.scopeProvider = scopeProvider;

        // Subjects are created before any subscription below, so inputs sent after construction
        // reach every pipeline.
        mRateTheAppClicked = b_2.c();
        mRateTheAppLaterClicked = b_2.c();
        mRateTheAppPassedClicked = b_2.c();
        mDialogDisappear = b_2.c();
        mRateOurAppClicked = b_2.c();
        mCloseDialog = b_2.c();
        mAnalytics = this.environment.getAnalytics();
        mCurrentAppConfig = this.environment.getCurrentAppConfig();
        mEventStore = this.environment.getEventStore();

        inputs = this;
        outputs = this;

        ((o) mRateTheAppClicked
                .b(new e<Irrelevant>() {
                    @Override
                    public void accept(final Irrelevant i) {
                        // Set before analytics and storage so a dismissal arriving afterwards sees
                        // the choice already made.
                        mRateHasBeenClicked = true;
                        mAnalytics.track(Events.OTHERS_TRACK_RATE_THE_APP_CLICKED);
                        mAnalytics.trackRated();
                        // Days become milliseconds via 86400000 per day; e.g. a wait of 30 days
                        // adds 2,592,000,000 ms to now.
                        mEventStore.setLastOpenRateTheAppDialogInMillis(DateTime.now().getMillis() + mCurrentAppConfig.features().getFeatureRateTheApp().getWaitTimeAfterYesInDays() * 86400000L);
                    }
                }).a((k) c.a((m) scopeProvider)))
                .a(new e<Irrelevant>() {
                    @Override
                    public void accept(final Irrelevant i) {
                        // The side effects run first, then the view is told to open the rating
                        // flow.
                        mRateOurAppClicked.onNext(Irrelevant.INSTANCE);
                    }
                });

        ((o) mRateTheAppLaterClicked
                .b(new e<Irrelevant>() {
                    @Override
                    public void accept(final Irrelevant i) {
                        mLaterHasBeenClicked = true;
                        mAnalytics.track(Events.OTHERS_TRACK_RATE_THE_APP_LATER_CLICKED);
                        // Uses the "maybe" wait, the same one a plain dismissal uses.
                        mEventStore.setLastOpenRateTheAppDialogInMillis(DateTime.now().getMillis() + mCurrentAppConfig.features().getFeatureRateTheApp().getWaitTimeAfterMaybeInDays() * 86400000L);
                    }
                }).a((k) c.a((m) scopeProvider)))
                .a(new e<Irrelevant>() {
                    @Override
                    public void accept(final Irrelevant i) {
                        // Later and pass both close the dialog; only rate emits the rating output.
                        mCloseDialog.onNext(Irrelevant.INSTANCE);
                    }
                });

        ((o) mRateTheAppPassedClicked
                .b(new e<Irrelevant>() {
                    @Override
                    public void accept(final Irrelevant i) {
                        mPassedHasBeenClicked = true;
                        mAnalytics.track(Events.OTHERS_TRACK_RATE_THE_APP_NO_THANKS);
                        mEventStore.setLastOpenRateTheAppDialogInMillis(DateTime.now().getMillis() + mCurrentAppConfig.features().getFeatureRateTheApp().getWaitTimeAfterNoInDays() * 86400000L);
                    }
                }).a((k) c.a((m) scopeProvider)))
                .a(new e<Irrelevant>() {
                    @Override
                    public void accept(final Irrelevant irrelevant) {
                        mCloseDialog.onNext(Irrelevant.INSTANCE);
                    }
                });

        // Dismissing the dialog without choosing counts as "later"
        ((o) mDialogDisappear
                .a(new io.reactivex.c.j<Irrelevant>() {
                    @Override
                    public boolean test(final Irrelevant irrelevant) {
                        // Only a dismissal with no button pressed passes; after any button it is
                        // ignored.
                        return !mRateHasBeenClicked && !mLaterHasBeenClicked && !mPassedHasBeenClicked;
                    }
                }).a((k) c.a((m) scopeProvider)))
                .a(new e<Irrelevant>() {
                    @Override
                    public void accept(final Irrelevant i) {
                        // Tracked as the same event as the later button, so reports do not tell
                        // the two apart.
                        mAnalytics.track(Events.OTHERS_TRACK_RATE_THE_APP_LATER_CLICKED);
                        // No close is emitted here because the dialog is already gone.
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
    public final j<Irrelevant> onRateOurAppClicked() {
        // Emits once per rate click, after the next-show time has been stored.
        return mRateOurAppClicked;
    }

    @Override
    public final j<Irrelevant> closeDialog() {
        return mCloseDialog;
    }
}
