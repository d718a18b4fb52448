/*
 * View model for a dialog where the user enters and submits an email address. On construction it
 * records an analytics event, posts a SettingsEmailUIEvent on the settings bus, and wires two
 * pipelines tied to the scopeProvider lifecycle through AutoDispose. Text passed to email() is
 * checked with StringUtils.isEmail and sent out as the enable state of the update button. A call
 * to onClickButtonUpdate() sends the latest email to the API, then updates the current user and
 * emits true on updateSettingsEmailSuccessfully.
 */
package app.again.android.viewmodels.profile;

import app.again.android.libs.CurrentUserType;
import app.again.android.libs.Environment;
import app.again.android.libs.FragmentViewModel;
import app.again.android.libs.analytics.Analytics;
import app.again.android.libs.analytics.Events;
import app.again.android.libs.rx.bus.RxEventUIBus;
import app.again.android.libs.rx.bus.events.SettingsEmailUIEvent;
import app.again.android.libs.rx.transformers.Transformers;
import app.again.android.libs.utils.StringUtils;
import app.again.android.network.webservices.ApiOnceType;
import app.again.android.network.webservices.jsonmodels.ErrorEnvelope;
import app.again.android.viewmodels.profile.inputs.FillYourEmailDialogViewModelInputs;
import app.again.android.viewmodels.profile.outputs.FillYourEmailDialogViewModelOutputs;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import kotlin.jvm.internal.Intrinsics;

public final class FillMyEmailDialogViewModel extends FragmentViewModel implements FillYourEmailDialogViewModelInputs, FillYourEmailDialogViewModelOutputs {

    private final Analytics mAnalytics;
    private final CurrentUserType mCurrentUser;
    private final ApiOnceType mApiOnce;
    private final RxEventUIBus mRxEventUIBus;
    /**
     * These are PublishSubjects, so they keep no last value, and a view that subscribes to an
     * output late misses earlier emissions.
     */
    private final PublishSubject<String> mEmail = PublishSubject.create();
    private final PublishSubject<Boolean> mEnableButtonUpdate = PublishSubject.create();
    private final PublishSubject<Boolean> mUpdateClick = PublishSubject.create();
    private final PublishSubject<Boolean> mUpdateSettingsEmailSuccessfully = PublishSubject.create();
    private final PublishSubject<ErrorEnvelope> mUpdateSettingsEmailError = PublishSubject.create();
    /**
     * Both fields point at this instance, so callers reach one object through the narrower input
     * or output interface.
     */
    private final FillYourEmailDialogViewModelInputs inputs = this;
    private final FillYourEmailDialogViewModelOutputs outputs = this;

    public FillMyEmailDialogViewModel(final Environment environment, AndroidLifecycleScopeProvider scopeProvider) {
        super();

        // Fails fast on null arguments, before any environment service is read.
        Intrinsics.checkParameterIsNotNull(environment, "environment");
        Intrinsics.checkParameterIsNotNull(scopeProvider, "scopeProvider");

        this.mApiOnce = environment.getApiOnce();
        this.mRxEventUIBus = environment.getRxEventUIBus();
        this.mAnalytics = environment.getAnalytics();
        this.mCurrentUser = environment.getCurrentUser();

        // Tracked once per constructed view model, not once per update.
        this.mAnalytics.track(Events.SETTINGS_SCREEN_EMAIL);

        this.mRxEventUIBus.settings().send(new SettingsEmailUIEvent());

        // Recomputes the button state for every email value, so each edit can enable or disable
        // the button.
        this.mEmail
                .map(StringUtils::isEmail)
                .as(AutoDispose.autoDisposable(scopeProvider))
                .subscribe(mEnableButtonUpdate::onNext);

        // On each update click, submit the latest email and store it on the current user once accepted
        this.mEmail.compose(Transformers.takeWhen(this.mUpdateClick))
                .flatMap(email -> updateSettingsEmail((String) email))
                .doOnNext(this::refreshUser)
                .as(AutoDispose.autoDisposable(scopeProvider))
                .subscribe(email -> mUpdateSettingsEmailSuccessfully.onNext(Boolean.TRUE));
    }

    public final FillYourEmailDialogViewModelInputs getInputs() {
        return inputs;
    }

    public final FillYourEmailDialogViewModelOutputs getOutputs() {
        return outputs;
    }

    @Override
    public final void email(final String email) {
        // Rejects null before it reaches the subject, so isEmail never receives null.
        Intrinsics.checkParameterIsNotNull(email, "email");
        mEmail.onNext(email);
    }

    @Override
    public final void onClickButtonUpdate() {
        // Only the emission matters; it drives the click-triggered pipeline set up in the
        // constructor.
        mUpdateClick.onNext(Boolean.TRUE);
    }

    @Override
    public final Observable<Boolean> enableButtonUpdate() {
        return mEnableButtonUpdate;
    }

    @Override
    public final Observable<Boolean> updateSettingsEmailSuccessfully() {
        return mUpdateSettingsEmailSuccessfully;
    }

    private Observable<String> updateSettingsEmail(String email) {
        // API failures are passed to mUpdateSettingsEmailError by pipeApiErrorsTo.
        return this.mApiOnce.updateSettingsEmail(email)
                .compose(Transformers.pipeApiErrorsTo(this.mUpdateSettingsEmailError))
                .compose(Transformers.neverError())
                .map(empty -> email);
    }

    /**
     * Runs in doOnNext before the success subject emits, so the current user already holds the new
     * email when success observers react.
     */
    private void refreshUser(String email) {
        this.mAnalytics.track(Events.SETTINGS_TRACK_EMAIL_MODIFIED);
        this.mCurrentUser.updateEmail(email);
    }
}
