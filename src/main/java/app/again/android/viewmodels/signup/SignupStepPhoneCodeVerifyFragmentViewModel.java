/*
 * Drives the SMS code step of phone signup. A typed code enables the verify button when it has
 * four characters, and on a next click it is sent with the stored signup id to signupPhoneVerify.
 * A successful response is shared through one local subject and split by the current flow: "fb"
 * emits on signupPhoneNumberVerifiedFB, and every other flow emits on signupPhoneNumberVerified.
 * Codes read from the SMS retriever bus are only forwarded to the view as codeRetrieve. A resend
 * asks updateSignupPhone for a new code and restarts a 60-second countdown, whose ticks set the
 * resend button state.
 */
package app.again.android.viewmodels.signup;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;

import app.again.android.libs.CurrentLoginSignupType;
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
import app.again.android.viewmodels.signup.errors.SignupStepPhoneCodeVerifyFragmentViewModelErrors;
import app.again.android.viewmodels.signup.inputs.SignupStepPhoneCodeVerifyFragmentViewModelInputs;
import app.again.android.viewmodels.signup.outputs.SignupStepPhoneCodeVerifyFragmentViewModelOutputs;

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.uber.autodispose.AutoDispose;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.subjects.PublishSubject;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class SignupStepPhoneCodeVerifyFragmentViewModel extends FragmentViewModel implements SignupStepPhoneCodeVerifyFragmentViewModelErrors, SignupStepPhoneCodeVerifyFragmentViewModelInputs, SignupStepPhoneCodeVerifyFragmentViewModelOutputs {

	private final ApiOnceType mApiOnce;
	private final CurrentLoginSignupType mCurrentSignup;
	private final RxEventUIBus mRxEventUIBus;
	private final Analytics mAnalytics;

	/**
	 * Receives every value passed to code(). It feeds both the button-enable check and, gated by
	 * mNextClick, the verify request.
	 */
	private final PublishSubject<String> mCode = PublishSubject.create();
	private final PublishSubject<String> mCodeRetrieve = PublishSubject.create();
	private final PublishSubject<Boolean> mEnableVerifyButton = PublishSubject.create();
	private final PublishSubject<ErrorEnvelope> mCodeVerifyError = PublishSubject.create();
	private final PublishSubject<ErrorEnvelope> mFetchNewCodeError = PublishSubject.create();
	private final PublishSubject<Boolean> mNextClick = PublishSubject.create();
	private final PublishSubject<Boolean> mSignupPhoneNumberVerified = PublishSubject.create();
	private final PublishSubject<Boolean> mSignupPhoneNumberVerifiedFB = PublishSubject.create();
	private final PublishSubject<Boolean> mStartCountDownResendCode = PublishSubject.create();
	/**
	 * Carries the countdown text: "mm:ss" on each tick and an empty string when the timer
	 * finishes, which isCountDownEnded turns into an enabled resend button.
	 */
	private final PublishSubject<String> mCountDown = PublishSubject.create();
	private final PublishSubject<Boolean> mEnableResendCodeButton = PublishSubject.create();
	private final PublishSubject<Boolean> mResendCodeClick = PublishSubject.create();

	/**
	 * Each of these three fields is this same object, typed to one interface so callers can reach
	 * inputs, outputs and errors separately.
	 */
	public final SignupStepPhoneCodeVerifyFragmentViewModelInputs inputs = this;
	public final SignupStepPhoneCodeVerifyFragmentViewModelOutputs outputs = this;
	public final SignupStepPhoneCodeVerifyFragmentViewModelErrors errors = this;

	public SignupStepPhoneCodeVerifyFragmentViewModel(final Environment environment, final AndroidLifecycleScopeProvider viewLifecycleOwner) {
		super();

		mApiOnce = environment.getApiOnce();
		mCurrentSignup = environment.getCurrentLoginSignup();
		mRxEventUIBus = environment.getRxEventUIBus();
		mAnalytics = environment.getAnalytics();

		// Tracked once per construction, tagged with the flow value current at that moment.
		mAnalytics.track(Events.SIGNUP_V2_SCREEN_FILL_IN_SIGNUP_CODE, "flow", mCurrentSignup.getFlow());

		// Local subject shared by the two subscriptions below, so the verify request runs once per
		// submitted code while both flow branches observe its result.
		final PublishSubject<ConnectEnvelope> signupOrSubmitPhoneNumberEvent = PublishSubject.create();

		// switchMap discards the pending response of an earlier submission when a newer one
		// arrives, so only the last request can emit success.
		mCode
			.compose(Transformers.takeWhen(mNextClick))
			.doOnNext(s -> trackNextClickedByFlow())
			.switchMap(this::submitCode)
			.as(AutoDispose.autoDisposable(viewLifecycleOwner))
			.subscribe(signupOrSubmitPhoneNumberEvent::onNext);

		// The flow is read at each emission, not at construction. This filter and the next one are
		// exact opposites, so each result reaches exactly one of the two outputs.
		signupOrSubmitPhoneNumberEvent
			.filter((Predicate<ConnectEnvelope>) connectEnvelope -> !mCurrentSignup.getFlow().equalsIgnoreCase("fb"))
			.doOnNext(connectEnvelope -> mAnalytics.track(Events.SIGNUP_V2_TRACK_VERIFY_SIGNUP_CODE_RESULT, "flow", mCurrentSignup.getFlow(), "result", "OK"))
			.as(AutoDispose.autoDisposable(viewLifecycleOwner))
			.subscribe((Consumer<ConnectEnvelope>) __ -> mSignupPhoneNumberVerified.onNext(true));

		signupOrSubmitPhoneNumberEvent
			.filter((Predicate<ConnectEnvelope>) connectEnvelope -> mCurrentSignup.getFlow().equalsIgnoreCase("fb"))
			.doOnNext(connectEnvelope -> mAnalytics.track(Events.SIGNUP_V2_TRACK_VERIFY_SIGNUP_CODE_RESULT, "flow", mCurrentSignup.getFlow(), "result", "OK"))
			.as(AutoDispose.autoDisposable(viewLifecycleOwner))
			.subscribe((Consumer<ConnectEnvelope>) __ -> mSignupPhoneNumberVerifiedFB.onNext(true));

		mCode
			.map(this::isValidCode)
			.as(AutoDispose.autoDisposable(viewLifecycleOwner))
			.subscribe(mEnableVerifyButton::onNext);

		// A retrieved code only reaches the view through codeRetrieve. It is checked or submitted
		// only if the view passes it back through code() and onClickNext().
		mRxEventUIBus.smsRetriever()
			.toObservable()
			.map(SmsRetrieverUIEvent::getCode)
			.as(AutoDispose.autoDisposable(viewLifecycleOwner))
			.subscribe(mCodeRetrieve::onNext);

		mStartCountDownResendCode
			.as(AutoDispose.autoDisposable(viewLifecycleOwner))
			.subscribe(__ -> countDownResendCode());

		// Every tick maps to false and the final empty string to true, so the resend button stays
		// disabled until a full countdown ends.
		mCountDown
			.map(this::isCountDownEnded)
			.as(AutoDispose.autoDisposable(viewLifecycleOwner))
			.subscribe(mEnableResendCodeButton::onNext);

		// take(4L) handles only the first four resend clicks for this view model's lifetime, and
		// later clicks are ignored. A new countdown starts only after updateSignupPhone emits.
		// observeOn moves that start to the main thread, because CountDownTimer delivers its
		// callbacks through a Handler of the thread that creates it.
		mResendCodeClick
			.take(4L)
			.doOnNext(__ -> trackResendCodeByFlow())
			.switchMap(__ -> this.fetchNewCode())
			.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
			.as(AutoDispose.autoDisposable(viewLifecycleOwner))
			.subscribe(connectEnvelope -> countDownResendCode());
	}

	@Override
	public void code(String code) {
		mCode.onNext(code);
	}

	@Override
	public void onClickNext() {
		mNextClick.onNext(true);
	}

	@Override
	public void startCountDownResendCode() {
		mStartCountDownResendCode.onNext(true);
	}

	@Override
	public void onClickResendCode() {
		mResendCodeClick.onNext(true);
	}

	//region OUTPUTS

	@Override
	public io.reactivex.Observable<Boolean> enableVerifyButton() {
		return mEnableVerifyButton;
	}

	@Override
	public io.reactivex.Observable<String> codeRetrieve() {
		return mCodeRetrieve;
	}

	@Override
	public io.reactivex.Observable<Boolean> signupPhoneNumberVerified() {
		return mSignupPhoneNumberVerified;
	}

	@Override
	public io.reactivex.Observable<Boolean> signupPhoneNumberVerifiedFB() {
		return mSignupPhoneNumberVerifiedFB;
	}

	@Override
	public io.reactivex.Observable<Boolean> enableResendCodeButton() {
		return mEnableResendCodeButton;
	}

	@Override
	public io.reactivex.Observable<String> countDown() {
		return mCountDown;
	}

	//endregion

	//region ERRORS

	@Override
	public io.reactivex.Observable<ErrorEnvelope> codeVerifyError() {
		// doOnNext runs per subscriber, so each subscription to this observable records its own
		// "KO" event for every error.
		return mCodeVerifyError
			.doOnNext(errorEnvelope -> mAnalytics.track(Events.SIGNUP_V2_TRACK_VERIFY_SIGNUP_CODE_RESULT, "flow", mCurrentSignup.getFlow(), "result", "KO",
				"error", errorEnvelope.error));
	}

	//endregion

	//region INNER LOGIC

	private boolean isValidCode(final String code) {
		// Only the length is checked: exactly four characters of any kind. So "12a4" enables the
		// button, while "123" or "12345" disables it.
		return code.length() == 4;
	}

	private io.reactivex.Observable<ConnectEnvelope> submitCode(final String code) {
		// mCodeVerifyError is handed to pipeApiErrorsTo here and nowhere else in the class, so
		// codeVerifyError only emits for verify requests.
		return mApiOnce.signupPhoneVerify(mCurrentSignup.getId(), code)
			.compose(Transformers.pipeApiErrorsTo(mCodeVerifyError))
			.compose(Transformers.neverError());
	}

	@SuppressLint("DefaultLocale")
	private void countDownResendCode() {
		// Each call creates and starts a separate 60-second timer that ticks about once per
		// second. Nothing here keeps or cancels an earlier timer.
		new CountDownTimer(60000L, 1000) {

			@Override
			public void onTick(long millisUntilFinished) {

				// sec is the minutes left after removing whole hours. For 60,000 ms, toMinutes is
				// 1 and toHours is 0, so sec is 1.
				long sec = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.MILLISECONDS.
					toMinutes(TimeUnit.HOURS.toMillis(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)));
				// secCount is the seconds left after removing whole minutes. 60,000 ms gives 60 -
				// 60 = 0, so the text is "01:00". 59,000 ms gives minutes 0 and seconds 59, so the
				// text is "00:59".
				long secCount = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.
					toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished));

				mCountDown.onNext(String.format(Locale.getDefault(), "%02d:%02d", sec, secCount));
			}

			public void onFinish() {
				mCountDown.onNext("");
			}
		}.start();
	}

	private boolean isCountDownEnded(final String countDown) {
		return StringUtils.isEmpty(countDown);
	}

	private io.reactivex.Observable<ConnectEnvelope> fetchNewCode() {
		// Requests a new SMS by resubmitting the id and phone held in CurrentLoginSignupType,
		// which SignupStepPhoneNumberFragmentViewModel writes there after a successful submit.
		return mApiOnce.updateSignupPhone(mCurrentSignup.getId(), mCurrentSignup.getPhone())
			.compose(Transformers.pipeApiErrorsTo(mFetchNewCodeError))
			.compose(Transformers.neverError());
	}

	//endregion

	//region TRACKING

	private void trackResendCodeByFlow() {
		mAnalytics.track(Events.SIGNUP_V2_TRACK_RETRY_SEND_SMS_CLICKED, "flow", mCurrentSignup.getFlow());
	}

	private void trackNextClickedByFlow() {
		mAnalytics.track(Events.SIGNUP_V2_TRACK_VERIFY_SIGNUP_CODE_CLICKED, "flow", mCurrentSignup.getFlow());
	}

	//endregion
}
