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

import com.uber.autodispose.c;

import io.reactivex.c.f;
import io.reactivex.h.a_2;
import io.reactivex.h.b_2;
import io.reactivex.j;
import io.reactivex.r;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import kotlin.h;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import static app.again.android.libs.rx.transformers.Transformers.combineLatestPair;
import static app.again.android.libs.rx.transformers.Transformers.neverError;
import static app.again.android.libs.rx.transformers.Transformers.pipeApiErrorsTo;

public class PickMaxDistanceViewModel extends ActivityViewModel implements PickMaxValueViewModelErrors, PickMaxValueViewModelInputs, PickMaxValueViewModelOutputs {

    private final ApiOnceType mApiOnce;
    private final Analytics mAnalytics;
    private final CurrentUserType mCurrentUser;
    private final r mScheduler;
    private final Locale mLocale;

    public final PickMaxValueViewModelInputs inputs = this;
    public final PickMaxValueViewModelOutputs outputs = this;
    public final PickMaxValueViewModelErrors errors = this;

    public PickMaxDistanceViewModel(Environment environment, com.uber.autodispose.android.lifecycle.a_2 lifecycle) {
        super();

        this.mApiOnce = environment.getApiOnce();
        this.mAnalytics = environment.getAnalytics();
        this.mCurrentUser = environment.getCurrentUser();
        this.mScheduler = environment.getScheduler();
        this.mLocale = environment.getLocale();

        // Combines the slider value with the latest unit labels; nothing is shown until
        // initMetrics has been called, and the label pair is nearby text then (metric, imperial)
        // units.
        final j<String> currentValue =
                mMaxValue
                        .b((f<Integer, String>) String::valueOf)
                        .a(combineLatestPair(mMetrics))
                        .b(this::distanceHumanReadable);

        mValue = currentValue;

        final RxEventUIBus rxEventUIBus = environment.getRxEventUIBus();

        // Waits for the slider to be still for 300 ms, so only the settled value is saved;
        // switchMap drops a pending save when a newer value arrives.
        final j<String> newMaxMatches = mMaxValue
                .d(300, TimeUnit.MILLISECONDS, mScheduler)
                .d(distanceValue ->
                        updateSettingsDistance(distanceValue)
                                .b(newDistance ->
                                        rxEventUIBus.settings()
                                                .send(new SettingsMaxDistanceUIEvent())
                                )
                                .b(this::maxMatchesHumanReadable)
                );

        // maxMatches only emits after a successful save; failed saves go to the error envelope and
        // are swallowed.
        newMaxMatches
                .b(settings -> mAnalytics.track(Events.MATCH_SETTINGS_TRACK_DISTANCE_SET))
                .a(c.a(lifecycle))
                .a(mMaxMatches::onNext);
    }

    // INPUTS
    private final b_2<Boolean> mBackClick = b_2.c();
    @Override
    public void onBackClicked() {
        mBackClick.onNext(true);
    }

    @Override
    public void initMax(int max) {
        mMaxValue.onNext(max);
    }
    private final b_2<Integer> mMaxValue = b_2.c();

    @Override
    public void initMetrics(String nearbyString, String metrics) {
        mMetrics.onNext(new h<>(nearbyString, metrics));
    }

    @Override
    public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
        // Every slider move, user or not, feeds the same debounced save path as initMax, so the
        // initial value is also saved once.
        mMaxValue.onNext(value);
    }

    // OUTPUTS
    private final j<Boolean> mBack = mBackClick;

    @Override
    public j<Boolean> back() {
        return mBack;
    }

    private final b_2<ErrorEnvelope> mErrorEnvelope = b_2.c();

    private final j<String> mValue;

    @Override
    public j<String> value() {
        return mValue;
    }

    private final b_2<String> mMaxMatches = b_2.c();

    @Override
    public j<String> maxMatches() {
        return mMaxMatches;
    }

    private String distanceHumanReadable(h<String, h<String, String>> metrics) {
        if (VariousUtils.isImperialSystem()) {
            return metrics.a() + " " + metrics.b().b();
        } else {
            return metrics.a() + " " + metrics.b().a();
        }
    }

    private String maxMatchesHumanReadable(int maxMatches) {
        return String.valueOf(maxMatches);
    }

    /**
     * The slider works in the display unit; the server and local user always receive kilometres,
     * so 31 mi is sent as about 49.9 km.
     */
    private j<Integer> updateSettingsDistance(final int distance) {
        double distanceKm;
        if (MetricsSystemPredicate.isImperial(mLocale)) {
            distanceKm = VariousUtils.convertMiToKm(distance);
        } else {
            distanceKm = distance;
        }

        return mApiOnce.updateSettingsDistance(distanceKm)
                .a(pipeApiErrorsTo(mErrorEnvelope))
                .a(neverError())
                .b(newDistance -> updateUserMatchSettingsDistance(distanceKm));
    }

    /**
     * Runs only after the server call succeeded, keeping the local copy in step with the server.
     */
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

    private final a_2<h<String, String>> mMetrics = a_2.c();
}
