/*
 * Runs the phone number step of signup. The view supplies a country prefix and a national number;
 * each pair is checked with libphonenumber to enable the next button, and on a next click it is
 * formatted to E.164 and sent. The "phone" flow creates the signup through signup, the "fb" flow
 * updates the phone of the existing signup id through updateSignupPhone, and other flows send
 * nothing. A successful response stores the returned id and phone in CurrentLoginSignupType, then
 * emits whether the flow is "fb". The class also offers a Google phone hint once and turns its
 * result, or the locale's example number, into prefix/number pairs.
 */
package app.again.android.viewmodels.signup;

import app.again.android.libs.ActivityResult;
import app.again.android.libs.CurrentLoginSignupType;
import app.again.android.libs.Environment;
import app.again.android.libs.FragmentViewModel;
import app.again.android.libs.OLog;
import app.again.android.libs.analytics.Analytics;
import app.again.android.libs.analytics.Events;
import app.again.android.libs.rx.transformers.Transformers;
import app.again.android.network.webservices.ApiOnceType;
import app.again.android.network.webservices.jsonmodels.ConnectEnvelope;
import app.again.android.network.webservices.jsonmodels.ErrorEnvelope;
import app.again.android.viewmodels.signup.errors.SignupStepPhoneNumberFragmentViewModelErrors;
import app.again.android.viewmodels.signup.inputs.SignupStepPhoneNumberFragmentViewModelInputs;
import app.again.android.viewmodels.signup.outputs.SignupStepPhoneNumberFragmentViewModelOutputs;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.uber.autodispose.AutoDispose;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.subjects.PublishSubject;

import java.util.Locale;

import kotlin.Pair;

public class SignupStepPhoneNumberFragmentViewModel extends FragmentViewModel implements SignupStepPhoneNumberFragmentViewModelErrors, SignupStepPhoneNumberFragmentViewModelInputs, SignupStepPhoneNumberFragmentViewModelOutputs {

	private final CurrentLoginSignupType mCurrentLoginSignup;
	private final Analytics mAnalytics;
	private final ApiOnceType mApiOnce;

	/**
	 * Only its first value counts, because the subscription takes one. Later calls to
	 * shouldDisplayGooglePhonePrediction never show the hint again.
	 */
	private final PublishSubject<Boolean> mShouldDisplayGooglePhonePrediction = PublishSubject.create();
	private final PublishSubject<Boolean> mShowGoogleHintIntent = PublishSubject.create();
	private final PublishSubject<Pair<String, String>> mPhoneNumberFormated = PublishSubject.create();
	private final PublishSubject<Pair<String, String>> mPhoneNumberExampleFormated = PublishSubject.create();
	/**
	 * Raw text from the view, kept as given. It is only normalized in buildPhoneNumberToSubmit
	 * when a submission is built.
	 */
	private final PublishSubject<String> mCountryPrefix = PublishSubject.create();
	private final PublishSubject<String> mPhoneNumber = PublishSubject.create();
	private final PublishSubject<Boolean> mEnableNextButton = PublishSubject.create();
	private final PublishSubject<Boolean> mInitExamplePhoneNumber = PublishSubject.create();
	private final PublishSubject<ErrorEnvelope> mSignupError = PublishSubject.create();
	private final PublishSubject<ErrorEnvelope> mUpdatePhoneNumberError = PublishSubject.create();
	private final PublishSubject<Boolean> mNextClick = PublishSubject.create();
	private final PublishSubject<Boolean> mSignupWithPhoneSuccessfully = PublishSubject.create();

	public final SignupStepPhoneNumberFragmentViewModelInputs inputs = this;
	public final SignupStepPhoneNumberFragmentViewModelOutputs outputs = this;
	public final SignupStepPhoneNumberFragmentViewModelErrors errors = this;

	/**
	 * Shared libphonenumber instance used for validation, example numbers and E.164 formatting.
	 */
	private final PhoneNumberUtil mPhoneNumberUtil = PhoneNumberUtil.getInstance();

	public SignupStepPhoneNumberFragmentViewModel(final Environment environment, final AndroidLifecycleScopeProvider viewLifecycleOwner) {
		super();

		mApiOnce = environment.getApiOnce();
		mCurrentLoginSignup = environment.getCurrentLoginSignup();
		mAnalytics = environment.getAnalytics();

		mAnalytics.track(Events.SIGNUP_V2_SCREEN_FILL_IN_PHONE_NUMBER, "flow", mCurrentLoginSignup.getFlow());

		// Both submit branches publish into this subject. Storing the id and phone and emitting
		// success therefore happen in one place, whichever API call succeeded.
		final PublishSubject<ConnectEnvelope> signupOrSubmitPhoneNumberEvent = PublishSubject.create();

		//on start ask for hint intent for google auth prediction of phone number
		mShouldDisplayGooglePhonePrediction
			.take(1L)
			.as(AutoDispose.autoDisposable(viewLifecycleOwner))
			.subscribe(__ -> mShowGoogleHintIntent.onNext(true));

		//on google auth intent completed, format the phone number
		activityResult()
			.filter((Predicate<ActivityResult>) ActivityResult::isOk)
			.filter((Predicate<ActivityResult>) activityResult -> activityResult.getRequestCode() == 32)
			.map(ActivityResult::getIntent)
			.map(intent -> ((Credential) intent.getParcelableExtra("com.google.android.gms.credentials.Credential")))
			.map(Credential::getId)
			.map(this::buildGooglePhoneNumber)
			.as(AutoDispose.autoDisposable(viewLifecycleOwner))
			.subscribe(mPhoneNumberFormated::onNext);

		//check if is a valid phone using country prefix + phone number
		final io.reactivex.Observable<Pair<String, String>> countryPrefixAndPhoneNumber = mCountryPrefix
			.compose(Transformers.combineLatestPair(mPhoneNumber));

		// Each pair emitted by the combined stream runs the validation again, so the next button
		// follows the latest pair.
		countryPrefixAndPhoneNumber
			.map(this::isValidPhoneNumber)
			.as(AutoDispose.autoDisposable(viewLifecycleOwner))
			.subscribe(mEnableNextButton::onNext);

		//submit phone number or update phone number
		countryPrefixAndPhoneNumber
			.compose(Transformers.takeWhen(mNextClick))
			.filter((Predicate<Pair<String, String>>) __ -> mCurrentLoginSignup.getFlow().equalsIgnoreCase("phone"))
			.doOnNext(__ -> mAnalytics.track(Events.SIGNUP_V2_TRACK_VERIFY_PHONE_CLICKED, "flow", mCurrentLoginSignup.getFlow()))
			.map(this::buildPhoneNumberToSubmit)
			.switchMap(this::submitPhoneNumber)
			.doOnNext(connectEnvelope -> mAnalytics.track(Events.SIGNUP_V2_TRACK_START_PHONE_SIGNUP, "flow", mCurrentLoginSignup.getFlow(), "KEY_USER_ID", connectEnvelope.id, "phone", connectEnvelope.phone))
			.doOnNext(connectEnvelope -> mAnalytics.track(Events.SIGNUP_V2_TRACK_VERIFY_PHONE_RESULT, "flow", mCurrentLoginSignup.getFlow(), "result", "OK"))
			.as(AutoDispose.autoDisposable(viewLifecycleOwner))
			.subscribe(signupOrSubmitPhoneNumberEvent::onNext);

		// Mirrors the "phone" branch for the "fb" flow, but calls updatePhoneNumber with the
		// stored signup id and skips the start-signup event. Both branches wait on the same
		// mNextClick trigger, and their flow filters exclude each other. A click in any other flow
		// passes neither branch.
		countryPrefixAndPhoneNumber
			.compose(Transformers.takeWhen(mNextClick))
			.filter((Predicate<Pair<String, String>>) __ -> mCurrentLoginSignup.getFlow().equalsIgnoreCase("fb"))
			.doOnNext(__ -> mAnalytics.track(Events.SIGNUP_V2_TRACK_VERIFY_PHONE_CLICKED, "flow", mCurrentLoginSignup.getFlow()))
			.map(this::buildPhoneNumberToSubmit)
			.switchMap(this::updatePhoneNumber)
			.doOnNext(connectEnvelope -> mAnalytics.track(Events.SIGNUP_V2_TRACK_VERIFY_PHONE_RESULT, "flow", mCurrentLoginSignup.getFlow(), "result", "OK"))
			.as(AutoDispose.autoDisposable(viewLifecycleOwner))
			.subscribe(signupOrSubmitPhoneNumberEvent::onNext);

		//on success store the user id and phone returned by the api
		signupOrSubmitPhoneNumberEvent
			.doOnNext((Consumer<ConnectEnvelope>) connectEnvelope -> mCurrentLoginSignup.id(connectEnvelope.id))
			.doOnNext((Consumer<ConnectEnvelope>) connectEnvelope -> mCurrentLoginSignup.phone(connectEnvelope.phone))
			.map(__ -> { return isFacebookPhoneVerification(); })
			.as(AutoDispose.autoDisposable(viewLifecycleOwner))
			.subscribe(mSignupWithPhoneSuccessfully::onNext);

		// Reads the default locale's country each time it fires, not at construction.
		mInitExamplePhoneNumber
			.map(__ -> { return buildPhoneNumberExample(); })
			.as(AutoDispose.autoDisposable(viewLifecycleOwner))
			.subscribe(mPhoneNumberExampleFormated::onNext);
	}

	@Override
	public void shouldDisplayGooglePhonePrediction() {
		mShouldDisplayGooglePhonePrediction.onNext(true);
	}

	@Override
	public void initExamplePhoneNumber() {
		mInitExamplePhoneNumber.onNext(true);
	}

	@Override
	public void countryPrefix(String countryPrefix) {
		this.mCountryPrefix.onNext(countryPrefix);
	}

	@Override
	public void phoneNumber(String phoneNumber) {
		this.mPhoneNumber.onNext(phoneNumber);
	}

	@Override
	public void onClickNext() {
		mNextClick.onNext(true);
	}

	//region OUTPUTS

	@Override
	public io.reactivex.Observable<Boolean> showGoogleHintIntent() {
		return mShowGoogleHintIntent;
	}

	@Override
	public io.reactivex.Observable<Pair<String, String>> phoneNumberFormated() {
		return mPhoneNumberFormated;
	}

	@Override
	public io.reactivex.Observable<Pair<String, String>> phoneNumberExampleFormated() {
		return mPhoneNumberExampleFormated;
	}

	@Override
	public io.reactivex.Observable<Boolean> enableNextButton() {
		return mEnableNextButton;
	}

	@Override
	public io.reactivex.Observable<Boolean> signupWithPhoneSuccessfully() {
		return mSignupWithPhoneSuccessfully;
	}

	//endregion

	//region ERRORS

	@Override
	public io.reactivex.Observable<ErrorEnvelope> signupPhoneError() {
		// doOnNext runs per subscriber, so every subscription records its own "KO" event for each
		// error. mSignupError is handed to pipeApiErrorsTo only in submitPhoneNumber.
		return mSignupError
			.doOnNext(errorEnvelope -> mAnalytics.track(Events.SIGNUP_V2_TRACK_VERIFY_PHONE_RESULT, "flow", mCurrentLoginSignup.getFlow(), "result", "KO",
				"error", errorEnvelope.error));
	}

	@Override
	public io.reactivex.Observable<ErrorEnvelope> updatePhoneNumberError() {
		// Same tracking as signupPhoneError, but mUpdatePhoneNumberError is only handed to
		// pipeApiErrorsTo in updatePhoneNumber, which only the "fb" branch calls.
		return mUpdatePhoneNumberError
			.doOnNext(errorEnvelope -> mAnalytics.track(Events.SIGNUP_V2_TRACK_VERIFY_PHONE_RESULT, "flow", mCurrentLoginSignup.getFlow(), "result", "KO",
				"error", errorEnvelope.error));
	}

	//endregion

	//region INNER LOGIC

	private Pair<String, String> buildGooglePhoneNumber(final String phoneNumber) {
		final PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
		try {
			// With an empty default region, parsing only succeeds for numbers written with a
			// leading "+" and country code. Otherwise NumberParseException is logged and ("", "")
			// is emitted to phoneNumberFormated.
			final com.google.i18n.phonenumbers.Phonenumber.PhoneNumber phone = phoneNumberUtil.parse(phoneNumber, "");
			final String countryPrefix = "+" + phone.getCountryCode();
			// For "+33612345678" this yields ("+33", "612345678"). The national part is printed
			// from a long, so it never has leading zeros.
			return new Pair<>(countryPrefix, String.valueOf(phone.getNationalNumber()));
		} catch (final NumberParseException Consumer) {
			OLog.e(Consumer);
		}
		return new Pair<>("", "");
	}

	private boolean isValidPhoneNumber(final Pair<String, String> countryPrefixAndPhoneNumber) {
		try {
			// Prefix and number are joined before parsing, e.g. "+33" + "612345678". A prefix
			// without "+" cannot be parsed with the empty region, and that parse failure returns
			// false.
			final com.google.i18n.phonenumbers.Phonenumber.PhoneNumber phoneNumber = mPhoneNumberUtil.parse(countryPrefixAndPhoneNumber.getFirst() + countryPrefixAndPhoneNumber.getSecond(), "");
			// isValidNumber checks the number against the country's metadata, so a number that
			// parses but has the wrong length or pattern still returns false.
			return mPhoneNumberUtil.isValidNumber(phoneNumber);
		} catch (final NumberParseException Consumer) {
			return false;
		}
	}

	/**
	 * Builds a prefix/number pair from the example mobile number of the locale's country; for a
	 * "FR" locale the pair starts with "+33".
	 */
	private Pair<String, String> buildPhoneNumberExample() {
		// If the locale has no country or no example number, example is null and ("", "") is
		// returned.
		final com.google.i18n.phonenumbers.Phonenumber.PhoneNumber example = mPhoneNumberUtil.getExampleNumberForType(Locale.getDefault().getCountry(), PhoneNumberUtil.PhoneNumberType.MOBILE);
		if (example == null) {
			return new Pair<>("", "");
		}
		return new Pair<>("+" + example.getCountryCode(), String.valueOf(example.getNationalNumber()));
	}

	private String buildPhoneNumberToSubmit(final Pair<String, String> countryPrefixAndPhoneNumber) {
		final com.google.i18n.phonenumbers.Phonenumber.PhoneNumber phoneNumber = new com.google.i18n.phonenumbers.Phonenumber.PhoneNumber();
		String countryCode = countryPrefixAndPhoneNumber.getFirst();
		// The "+" is dropped, then every other non-digit is removed, so "+33" becomes 33. An empty
		// or digit-free prefix throws NumberFormatException, which is reported and leaves the
		// country code unset.
		if (countryCode.startsWith("+")) {
			countryCode = countryPrefixAndPhoneNumber.getFirst().substring(1);
		}
		try {
			phoneNumber.setCountryCode(Integer.valueOf(countryCode.replaceAll("[^0-9]", "")));
		} catch (final NumberFormatException Consumer) {
			OLog.reportText("Phone number country code NumberFormatException: " + countryCode, Thread.currentThread().getStackTrace());
		}

		String nationalNumber = countryPrefixAndPhoneNumber.getSecond();
		// One leading zero is removed before non-digits are stripped, so "06 12 34 56 78" becomes
		// "6 12 34 56 78" and then 612345678.
		if (nationalNumber.startsWith("0")) {
			nationalNumber = countryPrefixAndPhoneNumber.getSecond().substring(1);
		}
		try {
			// Non-digits are removed from the national number. If nothing is left, the error is
			// reported and the national number stays unset.
			phoneNumber.setNationalNumber(Long.valueOf(nationalNumber.replaceAll("[^\\d]", "")));
		} catch (final NumberFormatException Consumer) {
			OLog.reportText("Phone number national number NumberFormatException: " + nationalNumber, Thread.currentThread().getStackTrace());
		}
		// Formatting runs even when a field stayed unset after a reported error. With 33 and
		// 612345678 the result is "+33612345678".
		return mPhoneNumberUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.E164);
	}

	private io.reactivex.Observable<ConnectEnvelope> submitPhoneNumber(final String phoneNumber) {
		// Creates the signup from the E.164 number, with null as the second argument. mSignupError
		// receives API errors through pipeApiErrorsTo, and the switchMap in the caller drops an
		// earlier request's result when a newer click arrives.
		return mApiOnce.signup(phoneNumber, null)
			.compose(Transformers.pipeApiErrorsTo(mSignupError))
			.compose(Transformers.neverError());
	}

	private io.reactivex.Observable<ConnectEnvelope> updatePhoneNumber(final String phoneNumber) {
		// Uses the signup id already held in CurrentLoginSignupType, so this path relies on an
		// existing signup, as in the "fb" flow.
		return mApiOnce.updateSignupPhone(mCurrentLoginSignup.getId(), phoneNumber)
			.compose(Transformers.pipeApiErrorsTo(mUpdatePhoneNumberError))
			.compose(Transformers.neverError());
	}

	private boolean isFacebookPhoneVerification() {
		// Case-insensitive, like the flow filters. Its result is what signupWithPhoneSuccessfully
		// emits: true for "fb" and false for the "phone" flow.
		return mCurrentLoginSignup.getFlow().equalsIgnoreCase("fb");
	}

	//endregion
}
