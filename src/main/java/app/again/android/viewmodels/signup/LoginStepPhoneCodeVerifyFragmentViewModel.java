/*
 * Drives the login-code screen: it checks the typed code, submits it to the phone-verify endpoint,
 * stores the returned token and reports success. It also runs a 60-second countdown that gates the
 * resend-code button. Inputs are calls that push into PublishSubjects, the constructor wires every
 * chain once with AutoDispose bound to the given lifecycle, and outputs are the subjects
 * themselves. Verification and resend read the signup id and phone held by mCurrentLoginSignup,
 * and both route API errors into mCodeVerifyError. For an account flagged as previously disabled,
 * a reactivation dialog is requested, and its success comes from onInfoDialogFragmentDisappeared
 * instead of the submit chain.
 */
package app.again.android.viewmodels.signup;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;

import app.again.android.libs.CurrentLoginSignupType;
import app.again.android.libs.CurrentUserType;
import app.again.android.libs.Environment;
import app.again.android.libs.FragmentViewModel;
import app.again.android.libs.analytics.Analytics;
import app.again.android.libs.analytics.Events;
import app.again.android.libs.rx.bus.RxEventUIBus;
import app.again.android.libs.rx.bus.events.SmsRetrieverUIEvent;
import app.again.android.libs.rx.transformers.Transformers;
import app.again.android.libs.utils.StringUtils;
import app.again.android.network.webservices.ApiOnceType;
import app.again.android.network.webservices.jsonmodels.ConnectEnvelope;
import app.again.android.network.webservices.jsonmodels.ErrorEnvelope;
import app.again.android.viewmodels.signup.errors.LoginStepPhoneCodeVerifyFragmentViewModelErrors;
import app.again.android.viewmodels.signup.inputs.LoginStepPhoneCodeVerifyFragmentViewModelInputs;
import app.again.android.viewmodels.signup.outputs.LoginStepPhoneCodeVerifyFragmentViewModelOutputs;

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.uber.autodispose.AutoDispose;

import io.reactivex.functions.Predicate;
import io.reactivex.subjects.PublishSubject;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class LoginStepPhoneCodeVerifyFragmentViewModel extends FragmentViewModel implements LoginStepPhoneCodeVerifyFragmentViewModelErrors, LoginStepPhoneCodeVerifyFragmentViewModelInputs, LoginStepPhoneCodeVerifyFragmentViewModelOutputs {

    private final Analytics mAnalytics;
    private final ApiOnceType mApiOnce;
    private final CurrentLoginSignupType mCurrentLoginSignup;
    private final RxEventUIBus mRxEventUIBus;
    private final CurrentUserType mCurrentUser;
    /**
     * Every value passed to code(...) feeds two chains: the submit chain, gated by mNextClick
     * through Transformers.takeWhen, and the length check that drives mEnableVerifyButton.
     */
    private final PublishSubject<String> mCode = PublishSubject.create();
    /**
     * Codes from SmsRetrieverUIEvent on the UI bus are only re-emitted to the view through
     * codeRetrieve; they reach the submit chain only if the view passes them back through
     * code(...).
     */
    private final PublishSubject<String> mCodeRetrieve = PublishSubject.create();
    private final PublishSubject<Boolean> mEnableVerifyButton = PublishSubject.create();
    private final PublishSubject<ErrorEnvelope> mCodeVerifyError = PublishSubject.create();
    private final PublishSubject<Boolean> mNextClick = PublishSubject.create();
    private final PublishSubject<Boolean> mCodeVerifySuccessfully = PublishSubject.create();
    private final PublishSubject<Boolean> mStartCountDownResendCode = PublishSubject.create();
    /**
     * Carries mm:ss text on each timer tick and an empty string when the timer ends; the mapping
     * in the constructor turns each value into the resend button state.
     */
    private final PublishSubject<String> mCountDown = PublishSubject.create();
    private final PublishSubject<Boolean> mEnableResendCodeButton = PublishSubject.create();
    /**
     * Only the first four clicks are used: take(4) completes the resend chain after that, and
     * later clicks do nothing.
     */
    private final PublishSubject<Boolean> mResendCodeClick = PublishSubject.create();
    private final PublishSubject<Boolean> mShowDialogAccountReactivated = PublishSubject.create();
    public final LoginStepPhoneCodeVerifyFragmentViewModelInputs inputs = this;
    public final LoginStepPhoneCodeVerifyFragmentViewModelOutputs outputs = this;
    public final LoginStepPhoneCodeVerifyFragmentViewModelErrors errors = this;

    public LoginStepPhoneCodeVerifyFragmentViewModel(final Environment environment, final AndroidLifecycleScopeProvider lifecycle) {
        super();
        this.mApiOnce = environment.getApiOnce();
        this.mCurrentLoginSignup = environment.getCurrentLoginSignup();
        this.mRxEventUIBus = environment.getRxEventUIBus();
        this.mCurrentUser = environment.getCurrentUser();
        this.mAnalytics = environment.getAnalytics();

        this.mAnalytics.track(Events.LOGIN_V2_SCREEN_FILL_IN_LOGIN_CODE);

        // Submit login code
        this.mCode
                .compose(Transformers.takeWhen(this.mNextClick))
                .doOnNext(__ -> this.mAnalytics.track(Events.LOGIN_V2_TRACK_VERIFY_LOGIN_CODE_CLICKED))
                .switchMap(
                        this::submitCode
                )
                .doOnNext(
                        this::handlePreviouslyDisableAccount
                )
                .doOnNext(
                        envelope -> this.mAnalytics.trackLogin(envelope, 3)
                )
                .doOnNext(
                        __ -> this.mAnalytics.track(Events.LOGIN_V2_TRACK_VERIFY_LOGIN_CODE_RESULT, "result", "OK")
                )
                .doOnNext(
                        envelope -> this
                                    .mCurrentUser
                                        .setAccessToken(envelope.token)
                )
                .filter(
                        (Predicate<ConnectEnvelope>) envelope -> !envelope.wasDisabled
                )
                .as(
                        AutoDispose.autoDisposable(lifecycle)
                )
                .subscribe(
                        __ -> this
                                    .mCodeVerifySuccessfully
                                            .onNext(true)
                );

        // Each code value maps straight to a button state through isValidCode, so the button
        // follows every edit, not only the latest valid one.
        this.mCode
                .map(
                        this::isValidCode
                )
                .as(
                        AutoDispose.autoDisposable(lifecycle)
                )
                .subscribe(
                        this.mEnableVerifyButton::onNext
                );

        // Start: retrieve SMS code
        this.mRxEventUIBus
                .smsRetriever()
                .toObservable()
                .map(
                        SmsRetrieverUIEvent::getCode
                )
                .as(
                        AutoDispose.autoDisposable(lifecycle)
                )
                .subscribe(
                        mCodeRetrieve::onNext
                );
        // End: Retrieve SMS code

        // Start: Countdown of the countdown before displaying the button resend code
        this.mStartCountDownResendCode
                .as(
                        AutoDispose.autoDisposable(lifecycle)
                )
                .subscribe(
                        __ -> this.countDownResendCode()
                );

        // Every tick string maps to false and the final empty string to true, so the resend button
        // is enabled only when a countdown finishes.
        this.mCountDown
                .map(
                        this::isCountDownEnded
                )
                .as(
                        AutoDispose.autoDisposable(lifecycle)
                )
                .subscribe(
                        this.mEnableResendCodeButton::onNext
                );
        // End: Countdown of the countdown before displaying the button resend code

        // Resend code
        this.mResendCodeClick
                // At most four resend requests
                .take(4L)
                .doOnNext(
                        ignored -> this.mAnalytics.track(Events.LOGIN_V2_TRACK_RETRY_SEND_SMS_CLICKED)
                )
                .switchMap(
                        __ -> this.fetchNewCode()
                )
                .observeOn(
                        io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
                )
                .as(
                        AutoDispose.autoDisposable(lifecycle)
                )
                .subscribe(
                        __ -> this.countDownResendCode()
                );
    }

    @Override
    public void code(final String code) {
        this.mCode.onNext(code);
    }

    @Override
    public void onClickNext() {
        this.mNextClick.onNext(true);
    }

    @Override
    public void startCountDownResendCode() {
        this.mStartCountDownResendCode.onNext(true);
    }

    @Override
    public void onClickResendCode() {
        this.mResendCodeClick.onNext(true);
    }

    /**
     * The argument is not read, and any dismissal emits success. This is the path that completes
     * login for accounts flagged wasDisabled, which the submit chain filters out after storing
     * their token.
     */
    @Override
    public void onInfoDialogFragmentDisappeared(final boolean isAfterAccountReactivation) {
        this.mCodeVerifySuccessfully.onNext(true);
    }

    @Override
    public io.reactivex.Observable<Boolean> enableVerifyButton() {
        return this.mEnableVerifyButton;
    }

    @Override
    public io.reactivex.Observable<String> codeRetrieve() {
        return this.mCodeRetrieve;
    }

    @Override
    public io.reactivex.Observable<Boolean> codeVerifySuccessfully() {
        return this.mCodeVerifySuccessfully;
    }

    @Override
    public io.reactivex.Observable<Boolean> enableResendCodeButton() {
        return this.mEnableResendCodeButton;
    }

    @Override
    public io.reactivex.Observable<String> countDown() {
        return this.mCountDown;
    }

    @Override
    public io.reactivex.Observable<Boolean> showDialogAccountReactivated() {
        return this.mShowDialogAccountReactivated;
    }

    /**
     * Each call wraps mCodeVerifyError in a new doOnNext, so the KO event is tracked once per
     * subscriber per error; errors from both code submission and resend requests arrive here.
     */
    @Override
    public io.reactivex.Observable<ErrorEnvelope> codeVerifyError() {
        return this
                    .mCodeVerifyError
                        .doOnNext(
                                errorEnvelope -> this
                                                    .mAnalytics
                                                    .track(
                                                            Events.LOGIN_V2_TRACK_VERIFY_LOGIN_CODE_RESULT,
                                                            "result", "KO",
                                                            "error", errorEnvelope.error
                                                    )
                        );
    }

    // --- Helper private methods
    private boolean isValidCode(final String code) {
        // Length only: "123456" passes, while "12345" and "1234567" fail; the characters
        // themselves are not checked, so six letters also pass.
        return code.length() == 6;
    }

    /**
     * Posts the signup id stored in mCurrentLoginSignup with the code, and forwards API errors to
     * mCodeVerifyError through Transformers.pipeApiErrorsTo. Because the submit chain calls this
     * inside switchMap, a newer code-plus-click disposes a request still pending.
     */
    private io.reactivex.Observable<ConnectEnvelope> submitCode(final String code) {
        return this
                    .mApiOnce
                        .loginPhoneVerify(this.mCurrentLoginSignup.getId(), code)
                            .compose(
                                    Transformers.pipeApiErrorsTo(this.mCodeVerifyError)
                            )
                            .compose(
                                    Transformers.neverError()
                            );
    }

    /**
     * Each call starts a fresh 60-second timer with one-second ticks. CountDownTimer delivers its
     * callbacks through a Handler on the creating thread's Looper, which is why the resend chain
     * switches to the main thread with observeOn before calling this.
     */
    @SuppressLint("DefaultLocale")
    private void countDownResendCode() {
        new CountDownTimer(
                60000L,
                1000L
        ) {
            @Override
            public void onTick(final long millisUntilFinished) {
                // Minutes within the current hour: total minutes minus whole hours expressed in
                // minutes. With millisUntilFinished = 59000, toMinutes and toHours both give 0, so
                // minutes is 0; for this 60-second timer only a tick at exactly 60000 would give
                // 1.
                final long minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.MILLISECONDS.toMinutes(TimeUnit.HOURS.toMillis(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)));
                // Seconds within the minute: 59000 ms gives 59 - 0 = 59, so the tick emits
                // "00:59"; 60000 ms would give 60 - 60 = 0 and "01:00".
                final long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished));

                LoginStepPhoneCodeVerifyFragmentViewModel.this.mCountDown.onNext(String.format(Locale.getDefault(),"%02d:%02d", minutes ,seconds));
            }

            @Override
            public void onFinish() {
                // The empty string marks the end; isCountDownEnded maps it to true and the resend
                // button is enabled.
                LoginStepPhoneCodeVerifyFragmentViewModel.this.mCountDown.onNext("");
            }
        }.start();
    }

    private boolean isCountDownEnded(final String countDown) {
        return StringUtils.isEmpty(countDown);
    }

    /**
     * Asks the API to send another code to the phone saved in mCurrentLoginSignup. Its errors also
     * go into mCodeVerifyError, so failed resends are tracked under the verify-code KO event. Each
     * envelope emitted here restarts the countdown.
     */
    private io.reactivex.Observable<ConnectEnvelope> fetchNewCode() {
        return this
                    .mApiOnce
                        .loginPhone(this.mCurrentLoginSignup.getPhone())
                            .compose(
                                    Transformers.pipeApiErrorsTo(this.mCodeVerifyError)
                            )
                            .compose(
                                    Transformers.neverError()
                            );
    }

    /**
     * Runs before trackLogin, before the access token is stored and before the filter on
     * wasDisabled. A reactivated account therefore gets both the dialog and a stored token, but
     * codeVerifySuccessfully waits for onInfoDialogFragmentDisappeared.
     */
    private void handlePreviouslyDisableAccount(final ConnectEnvelope connectEnvelope) {
        if (connectEnvelope.isWasDisabled()) {
            this.mShowDialogAccountReactivated.onNext(true);
        }
    }
}
