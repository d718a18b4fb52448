/*
 * Backs the max-distance picker: every value from initMax or the seek bar flows through mMaxValue
 * into two streams. One combines the value with the unit labels from initMetrics to build the
 * caption exposed by value(). The other waits until 300 ms pass without a newer value, saves the
 * distance through the API, updates the local user, posts a settings bus event and emits the API's
 * integer result as text through maxMatches(). Before saving, the value is converted from miles to
 * kilometres when the locale is imperial.
 */
package app.again.android.viewmodels.settings;

import app.again.android.libs.ActivityViewModel;
import app.again.android.libs.CurrentUserType;
import app.again.android.libs.Environment;
import app.again.android.libs.analytics.Analytics;
import app.again.android.libs.analytics.Events;
import app.again.android.libs.predicates.MetricsSystemPredicate;
import app.again.android.libs.rx.bus.RxEventUIBus;
import app.again.android.libs.rx.bus.events.SettingsMaxDistanceUIEvent;
import app.again.android.libs.utils.VariousUtils;
import app.again.android.network.webservices.ApiOnceType;
import app.again.android.network.webservices.jsonmodels.ErrorEnvelope;
import app.again.android.viewmodels.settings.errors.PickMaxValueViewModelErrors;
import app.again.android.viewmodels.settings.inputs.PickMaxValueViewModelInputs;
import app.again.android.viewmodels.settings.outputs.PickMaxValueViewModelOutputs;

import com.uber.autodispose.AutoDispose;

import io.reactivex.functions.Function;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import static app.again.android.libs.rx.transformers.Transformers.combineLatestPair;
import static app.again.android.libs.rx.transformers.Transformers.neverError;
import static app.again.android.libs.rx.transformers.Transformers.pipeApiErrorsTo;

public class PickMaxDistanceViewModel extends ActivityViewModel implements PickMaxValueViewModelErrors, PickMaxValueViewModelInputs, PickMaxValueViewModelOutputs {

    private final ApiOnceType mApiOnce;
    private final Analytics mAnalytics;
    private final CurrentUserType mCurrentUser;
    private final Scheduler mScheduler;
    private final Locale mLocale;

    public final PickMaxValueViewModelInputs inputs = this;
    public final PickMaxValueViewModelOutputs outputs = this;
    public final PickMaxValueViewModelErrors errors = this;

    /**
     * All field initializers, including mMaxValue and mMetrics declared further down, run before
     * this body, so the subjects exist when the chains below are built.
     */
    public PickMaxDistanceViewModel(Environment environment, com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider lifecycle) {
        super();

        this.mApiOnce = environment.getApiOnce();
        this.mAnalytics = environment.getAnalytics();
        this.mCurrentUser = environment.getCurrentUser();
        this.mScheduler = environment.getScheduler();
        this.mLocale = environment.getLocale();

        // Built anew for each subscriber to value(). As a BehaviorSubject, mMetrics replays its
        // latest label pair, so a caption can be formed even if initMetrics ran before the view
        // subscribed.
        final Observable<String> currentValue =
                mMaxValue
                        .map((Function<Integer, String>) String::valueOf)
                        .compose(combineLatestPair(mMetrics))
                        .map(this::distanceHumanReadable);

        mValue = currentValue;

        final RxEventUIBus rxEventUIBus = environment.getRxEventUIBus();

        // throttleWithTimeout emits a value only after 300 ms on mScheduler pass with no newer
        // one, so dragging the bar triggers one save once it settles; switchMap then abandons an
        // earlier save still in flight.
        final Observable<String> newMaxMatches = mMaxValue
                .throttleWithTimeout(300, TimeUnit.MILLISECONDS, mScheduler)
                .switchMap(distanceValue ->
                        updateSettingsDistance(distanceValue)
                                .doOnNext(newDistance ->
                                        rxEventUIBus.settings()
                                                .send(new SettingsMaxDistanceUIEvent())
                                )
                                .map(this::maxMatchesHumanReadable)
                );

        // Tracked once per emitted save result; failed saves are dropped before this point by
        // neverError.
        newMaxMatches
                .doOnNext(settings -> mAnalytics.track(Events.MATCH_SETTINGS_TRACK_DISTANCE_SET))
                .as(AutoDispose.autoDisposable(lifecycle))
                .subscribe(mMaxMatches::onNext);
    }

    // INPUTS
    private final PublishSubject<Boolean> mBackClick = PublishSubject.create();
    @Override
    public void onBackClicked() {
        mBackClick.onNext(true);
    }

    @Override
    public void initMax(int max) {
        // Shares the subject with onProgressChanged, so the initial value also reaches the
        // debounced save and is saved like a user change.
        mMaxValue.onNext(max);
    }
    private final PublishSubject<Integer> mMaxValue = PublishSubject.create();

    @Override
    public void initMetrics(String nearbyString, String metrics) {
        mMetrics.onNext(new Pair<>(nearbyString, metrics));
    }

    @Override
    public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
        // fromUser is not checked, so programmatic progress changes are saved too.
        mMaxValue.onNext(value);
    }

    // OUTPUTS
    private final Observable<Boolean> mBack = mBackClick;

    @Override
    public Observable<Boolean> back() {
        return mBack;
    }

    private final PublishSubject<ErrorEnvelope> mErrorEnvelope = PublishSubject.create();

    private final Observable<String> mValue;

    @Override
    public Observable<String> value() {
        return mValue;
    }

    private final PublishSubject<String> mMaxMatches = PublishSubject.create();

    @Override
    public Observable<String> maxMatches() {
        return mMaxMatches;
    }

    /**
     * Metric uses the first string passed to initMetrics and imperial the second, e.g. value "30"
     * in metric gives "30 " followed by that first string. The unit choice comes from
     * VariousUtils.isImperialSystem(), while updateSettingsDistance checks mLocale.
     */
    private String distanceHumanReadable(Pair<String, Pair<String, String>> metrics) {
        if (VariousUtils.isImperialSystem()) {
            return metrics.getFirst() + " " + metrics.getSecond().getSecond();
        } else {
            return metrics.getFirst() + " " + metrics.getSecond().getFirst();
        }
    }

    private String maxMatchesHumanReadable(int maxMatches) {
        return String.valueOf(maxMatches);
    }

    /**
     * Slider values are whole units; imperial ones are converted to kilometres before the API
     * call, and that same kilometre value is written to the local user only after the call emits.
     */
    private Observable<Integer> updateSettingsDistance(final int distance) {
        double distanceKm;
        if (MetricsSystemPredicate.isImperial(mLocale)) {
            distanceKm = VariousUtils.convertMiToKm(distance);
        } else {
            distanceKm = distance;
        }

        return mApiOnce.updateSettingsDistance(distanceKm)
                .compose(pipeApiErrorsTo(mErrorEnvelope))
                .compose(neverError())
                .doOnNext(newDistance -> updateUserMatchSettingsDistance(distanceKm));
    }

    private void updateUserMatchSettingsDistance(final double distanceKm) {
        mCurrentUser.updatePreferenceMatchDistance(distanceKm);
    }

    @Override
    public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
        // noop
    }

    @Override
    public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
        // noop
    }

    private final BehaviorSubject<Pair<String, String>> mMetrics = BehaviorSubject.create();
}
