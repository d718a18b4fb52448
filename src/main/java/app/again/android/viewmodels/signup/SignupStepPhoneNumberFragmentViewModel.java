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
import com.google.i18n.phonenumbers.f;
import com.uber.autodispose.android.lifecycle.a_2;
import com.uber.autodispose.c;

import io.reactivex.c.e;
import io.reactivex.c.j;
import io.reactivex.h.b_2;

import java.util.Locale;

import kotlin.h;

/**
 * View model for the signup step where the user enters a phone number. For the "phone" flow a
 * signup is created, and for the "fb" flow the phone of the existing signup is updated.
 */
public class SignupStepPhoneNumberFragmentViewModel extends FragmentViewModel implements SignupStepPhoneNumberFragmentViewModelErrors, SignupStepPhoneNumberFragmentViewModelInputs, SignupStepPhoneNumberFragmentViewModelOutputs {

	private final CurrentLoginSignupType mCurrentLoginSignup;
	private final Analytics mAnalytics;
	private final ApiOnceType mApiOnce;

	private final b_2<Boolean> mShouldDisplayGooglePhonePrediction = b_2.c();
	private final b_2<Boolean> mShowGoogleHintIntent = b_2.c();
	private final b_2<h<String, String>> mPhoneNumberFormated = b_2.c();
	private final b_2<h<String, String>> mPhoneNumberExampleFormated = b_2.c();
	private final b_2<String> mCountryPrefix = b_2.c();
	private final b_2<String> mPhoneNumber = b_2.c();
	private final b_2<Boolean> mEnableNextButton = b_2.c();
	private final b_2<Boolean> mInitExamplePhoneNumber = b_2.c();
	private final b_2<ErrorEnvelope> mSignupError = b_2.c();
	private final b_2<ErrorEnvelope> mUpdatePhoneNumberError = b_2.c();
	private final b_2<Boolean> mNextClick = b_2.c();
	private final b_2<Boolean> mSignupWithPhoneSuccessfully = b_2.c();

	public final SignupStepPhoneNumberFragmentViewModelInputs inputs = this;
	public final SignupStepPhoneNumberFragmentViewModelOutputs outputs = this;
	public final SignupStepPhoneNumberFragmentViewModelErrors errors = this;

	private final f mPhoneNumberUtil = f.a();

	public SignupStepPhoneNumberFragmentViewModel(final Environment environment, final a_2 viewLifecycleOwner) {
		super();

		mApiOnce = environment.getApiOnce();
		mCurrentLoginSignup = environment.getCurrentLoginSignup();
		mAnalytics = environment.getAnalytics();

		mAnalytics.track(Events.SIGNUP_V2_SCREEN_FILL_IN_PHONE_NUMBER, "flow", mCurrentLoginSignup.getFlow());

		final b_2<ConnectEnvelope> signupOrSubmitPhoneNumberEvent = b_2.c();

		//on start ask for hint intent for google auth prediction of phone number
		mShouldDisplayGooglePhonePrediction
			.c(1L)
			.a(c.a(viewLifecycleOwner))
			.a(__ -> mShowGoogleHintIntent.onNext(true));

		//on google auth intent completed, format the phone number
		activityResult()
			.a((j<ActivityResult>) ActivityResult::isOk)
			.a((j<ActivityResult>) activityResult -> activityResult.getRequestCode() == 32)
			.b(ActivityResult::getIntent)
			.b(intent -> ((Credential) intent.getParcelableExtra("com.google.android.gms.credentials.Credential")))
			.b(Credential::getId)
			.b(this::buildGooglePhoneNumber)
			.a(c.a(viewLifecycleOwner))
			.a(mPhoneNumberFormated::onNext);

		//check if is a valid phone using country prefix + phone number
		final io.reactivex.j<h<String, String>> countryPrefixAndPhoneNumber = mCountryPrefix
			.a(Transformers.combineLatestPair(mPhoneNumber));

		// Next stays enabled only while the latest prefix plus number pair parses and validates;
		// nothing is emitted until both inputs have emitted at least once.
		countryPrefixAndPhoneNumber
			.b(this::isValidPhoneNumber)
			.a(c.a(viewLifecycleOwner))
			.a(mEnableNextButton::onNext);

		//submit phone number or update phone number
		countryPrefixAndPhoneNumber
			.a(Transformers.takeWhen(mNextClick))
			.a((j<h<String, String>>) __ -> mCurrentLoginSignup.getFlow().equalsIgnoreCase("phone"))
			.b(__ -> mAnalytics.track(Events.SIGNUP_V2_TRACK_VERIFY_PHONE_CLICKED, "flow", mCurrentLoginSignup.getFlow()))
			.b(this::buildPhoneNumberToSubmit)
			.d(this::submitPhoneNumber)
			.b(connectEnvelope -> mAnalytics.track(Events.SIGNUP_V2_TRACK_START_PHONE_SIGNUP, "flow", mCurrentLoginSignup.getFlow(), "KEY_USER_ID", connectEnvelope.id, "phone", connectEnvelope.phone))
			.b(connectEnvelope -> mAnalytics.track(Events.SIGNUP_V2_TRACK_VERIFY_PHONE_RESULT, "flow", mCurrentLoginSignup.getFlow(), "result", "OK"))
			.a(c.a(viewLifecycleOwner))
			.a(signupOrSubmitPhoneNumberEvent::onNext);

		// A next click with any flow other than "phone" or "fb" matches neither chain, so nothing
		// is submitted.
		countryPrefixAndPhoneNumber
			.a(Transformers.takeWhen(mNextClick))
			.a((j<h<String, String>>) __ -> mCurrentLoginSignup.getFlow().equalsIgnoreCase("fb"))
			.b(__ -> mAnalytics.track(Events.SIGNUP_V2_TRACK_VERIFY_PHONE_CLICKED, "flow", mCurrentLoginSignup.getFlow()))
			.b(this::buildPhoneNumberToSubmit)
			.d(this::updatePhoneNumber)
			.b(connectEnvelope -> mAnalytics.track(Events.SIGNUP_V2_TRACK_VERIFY_PHONE_RESULT, "flow", mCurrentLoginSignup.getFlow(), "result", "OK"))
			.a(c.a(viewLifecycleOwner))
			.a(signupOrSubmitPhoneNumberEvent::onNext);

		//on success store the user id and phone returned by the api
		signupOrSubmitPhoneNumberEvent
			.b((e<ConnectEnvelope>) connectEnvelope -> mCurrentLoginSignup.id(connectEnvelope.id))
			.b((e<ConnectEnvelope>) connectEnvelope -> mCurrentLoginSignup.phone(connectEnvelope.phone))
			.b(__ -> { return isFacebookPhoneVerification(); })
			.a(c.a(viewLifecycleOwner))
			.a(mSignupWithPhoneSuccessfully::onNext);

		// The example number is built for the device's default locale country.
		mInitExamplePhoneNumber
			.b(__ -> { return buildPhoneNumberExample(); })
			.a(c.a(viewLifecycleOwner))
			.a(mPhoneNumberExampleFormated::onNext);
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
	public io.reactivex.j<Boolean> showGoogleHintIntent() {
		return mShowGoogleHintIntent;
	}

	@Override
	public io.reactivex.j<h<String, String>> phoneNumberFormated() {
		return mPhoneNumberFormated;
	}

	@Override
	public io.reactivex.j<h<String, String>> phoneNumberExampleFormated() {
		return mPhoneNumberExampleFormated;
	}

	@Override
	public io.reactivex.j<Boolean> enableNextButton() {
		return mEnableNextButton;
	}

	@Override
	public io.reactivex.j<Boolean> signupWithPhoneSuccessfully() {
		return mSignupWithPhoneSuccessfully;
	}

	//endregion

	//region ERRORS

	@Override
	public io.reactivex.j<ErrorEnvelope> signupPhoneError() {
		return mSignupError
			.b(errorEnvelope -> mAnalytics.track(Events.SIGNUP_V2_TRACK_VERIFY_PHONE_RESULT, "flow", mCurrentLoginSignup.getFlow(), "result", "KO",
				"error", errorEnvelope.error));
	}

	@Override
	public io.reactivex.j<ErrorEnvelope> updatePhoneNumberError() {
		return mUpdatePhoneNumberError
			.b(errorEnvelope -> mAnalytics.track(Events.SIGNUP_V2_TRACK_VERIFY_PHONE_RESULT, "flow", mCurrentLoginSignup.getFlow(), "result", "KO",
				"error", errorEnvelope.error));
	}

	//endregion

	//region INNER LOGIC

	private h<String, String> buildGooglePhoneNumber(final String phoneNumber) {
		final f phoneNumberUtil = f.a();
		try {
			// An empty region works only when the credential id is in international "+" form;
			// otherwise parsing fails and ("", "") is returned.
			final com.google.i18n.phonenumbers.h.a_2 phone = phoneNumberUtil.a(phoneNumber, "");
			final String countryPrefix = "+" + phone.a;
			return new h<>(countryPrefix, String.valueOf(phone.b));
		} catch (final NumberParseException e) {
			OLog.e(e);
		}
		return new h<>("", "");
	}

	private boolean isValidPhoneNumber(final h<String, String> countryPrefixAndPhoneNumber) {
		try {
			// The prefix and the number are joined with no separator, e.g. "+33" and "612345678"
			// become "+33612345678". An empty region means that only input containing "+" can be
			// valid.
			final com.google.i18n.phonenumbers.h.a_2 phoneNumber = mPhoneNumberUtil.a(countryPrefixAndPhoneNumber.a() + countryPrefixAndPhoneNumber.b(), "");
			return mPhoneNumberUtil.a(phoneNumber);
		} catch (final NumberParseException e) {
			return false;
		}
	}

	private h<String, String> buildPhoneNumberExample() {
		// If the locale has no country or no example number, example may be null and the next line
		// throws.
		final com.google.i18n.phonenumbers.h.a_2 example = mPhoneNumberUtil.a(Locale.getDefault().getCountry(), f.b_2.b);
		return new h<>("+" + example.a, String.valueOf(example.b));
	}

	/**
	 * Builds the number in the format chosen by the library constant. With "+33" and "0612345678",
	 * one leading 0 is dropped, giving country code 33 and national number 612345678.
	 */
	private String buildPhoneNumberToSubmit(final h<String, String> countryPrefixAndPhoneNumber) {
		final com.google.i18n.phonenumbers.h.a_2 phoneNumber = new com.google.i18n.phonenumbers.h.a_2();
		String countryCode = countryPrefixAndPhoneNumber.a();
		if (countryCode.startsWith("+")) {
			countryCode = countryPrefixAndPhoneNumber.a().substring(1);
		}
		try {
			// Non-digits are removed from the country code. If nothing is left, the error is
			// reported and the country code stays unset.
			phoneNumber.a(Integer.valueOf(countryCode.replaceAll("[^0-9]", "")));
		} catch (final NumberFormatException e) {
			OLog.reportText("Phone number country code NumberFormatException: " + countryCode, Thread.currentThread().getStackTrace());
		}

		String nationalNumber = countryPrefixAndPhoneNumber.b();
		if (nationalNumber.startsWith("0")) {
			nationalNumber = countryPrefixAndPhoneNumber.b().substring(1);
		}
		try {
			// Dots are kept by this filter, so a number containing "." fails to parse and the
			// national number stays unset.
			phoneNumber.a(Long.valueOf(nationalNumber.replaceAll("[^\\d.]", "")));
		} catch (final NumberFormatException e) {
			OLog.reportText("Phone number national number NumberFormatException: " + nationalNumber, Thread.currentThread().getStackTrace());
		}
		return mPhoneNumberUtil.a(phoneNumber, f.a_2.a);
	}

	private io.reactivex.j<ConnectEnvelope> submitPhoneNumber(final String phoneNumber) {
		return mApiOnce.signup(phoneNumber, null)
			.a(Transformers.pipeApiErrorsTo(mSignupError))
			.a(Transformers.neverError());
	}

	private io.reactivex.j<ConnectEnvelope> updatePhoneNumber(final String phoneNumber) {
		// Uses the signup id saved from an earlier step, which the "fb" flow needs before this
		// call.
		return mApiOnce.updateSignupPhone(mCurrentLoginSignup.getId(), phoneNumber)
			.a(Transformers.pipeApiErrorsTo(mUpdatePhoneNumberError))
			.a(Transformers.neverError());
	}

	private boolean isFacebookPhoneVerification() {
		return mCurrentLoginSignup.getFlow().equalsIgnoreCase("fb");
	}

	//endregion
}
