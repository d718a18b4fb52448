/*
 * Runs the phone-number step of login. It validates a country prefix and national number as they
 * are typed, sends the number in E.164 form to the login-phone endpoint on next, and saves the
 * returned id and the sent number in mCurrentLoginSignup for the code-verification step. Prefix
 * and number arrive separately and are paired through Transformers.combineLatestPair, and that
 * pair feeds both the next-button check and the submit chain. A Google phone hint can be requested
 * once; its activity result, like an example mobile number for the device country, is split into
 * the same prefix-and-number pair for the view. API errors go to loginPhoneError, which tracks
 * them.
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
import app.again.android.viewmodels.signup.errors.LoginStepPhoneNumberFragmentViewModelErrors;
import app.again.android.viewmodels.signup.inputs.LoginStepPhoneNumberFragmentViewModelInputs;
import app.again.android.viewmodels.signup.outputs.LoginStepPhoneNumberFragmentViewModelOutputs;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;

import io.reactivex.functions.Predicate;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.util.Locale;

import kotlin.Pair;

public class LoginStepPhoneNumberFragmentViewModel extends FragmentViewModel implements LoginStepPhoneNumberFragmentViewModelErrors, LoginStepPhoneNumberFragmentViewModelInputs, LoginStepPhoneNumberFragmentViewModelOutputs {

    private final Analytics mAnalytics;
    private final CurrentLoginSignupType mCurrentLoginSignup;
    private final ApiOnceType mApiOnce;
    private final PhoneNumberUtil mPhoneNumberUtil = PhoneNumberUtil.getInstance();
    /**
     * Only the first call to shouldDisplayGooglePhonePrediction is forwarded to
     * showGoogleHintIntent because of take(1); later calls emit nothing.
     */
    private final PublishSubject<Boolean> mShouldDisplayGooglePhonePrediction = PublishSubject.create();
    private final PublishSubject<Boolean> mShowGoogleHintIntent = PublishSubject.create();
    private final PublishSubject<Pair<String, String>> mPhoneNumberFormated = PublishSubject.create();
    private final PublishSubject<Pair<String, String>> mPhoneNumberExampleFormated = PublishSubject.create();
    private final PublishSubject<String> mCountryPrefix = PublishSubject.create();
    private final PublishSubject<String> mPhoneNumber = PublishSubject.create();
    private final PublishSubject<Boolean> mEnableNextButton = PublishSubject.create();
    private final PublishSubject<Boolean> mInitExamplePhoneNumber = PublishSubject.create();
    private final PublishSubject<ErrorEnvelope> mLoginError = PublishSubject.create();
    private final PublishSubject<Boolean> mNextClick = PublishSubject.create();
    private final PublishSubject<Boolean> mLoginWithPhoneSuccessfully = PublishSubject.create();
    /**
     * A BehaviorSubject, so the E.164 number built before the request can still be read with
     * getValue() when the response arrives and saved next to the signup id.
     */
    private final BehaviorSubject<String> mPhone = BehaviorSubject.create();
    public final LoginStepPhoneNumberFragmentViewModelInputs inputs = this;
    public final LoginStepPhoneNumberFragmentViewModelOutputs outputs = this;
    public final LoginStepPhoneNumberFragmentViewModelErrors errors = this;

    public LoginStepPhoneNumberFragmentViewModel(final Environment environment, final com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider lifecycle) {
        super();
        this.mApiOnce = environment.getApiOnce();
        this.mCurrentLoginSignup = environment.getCurrentLoginSignup();
        this.mAnalytics = environment.getAnalytics();

        this.mAnalytics.track(Events.LOGIN_V2_SCREEN_FILL_IN_PHONE_NUMBER);

        // Phone prediction
        this.mShouldDisplayGooglePhonePrediction
                .take(1L)
                .as(
                        AutoDispose.autoDisposable(lifecycle)
                )
                .subscribe(
                        __ -> this.mShowGoogleHintIntent.onNext(true)
                );


        // Handles the hint result: results that are not OK, or that carry any request code other
        // than 32, are dropped. The id of the Credential extra is parsed as a phone number, split
        // into prefix and national number, and sent to phoneNumberFormated.
        this
                .activityResult()
                .filter((Predicate<ActivityResult>) ActivityResult::isOk)
                .filter(
                        (Predicate<ActivityResult>) result -> result.getRequestCode() == 32
                )
                .map(ActivityResult::getIntent)
                .map(
                        intent -> (Credential) intent.getParcelableExtra("com.google.android.gms.credentials.Credential")
                )
                .map(Credential::getId)
                .map(
                        this::buildGooglePhoneNumber
                )
                .as(
                        AutoDispose.autoDisposable(lifecycle)
                )
                .subscribe(
                        this.mPhoneNumberFormated::onNext
                );

        // Composed but not shared: the button check and the submit chain each subscribe to it
        // separately.
        final io.reactivex.Observable<Pair<String, String>> prefixAndNumber =
            this.mCountryPrefix
                    .compose(
                            Transformers.combineLatestPair(this.mPhoneNumber)
                    );

        // Enables next only for a pair that libphonenumber accepts as a valid number; see
        // isValidPhoneNumber.
        prefixAndNumber
                .map(this::isValidPhoneNumber)
                .as(
                        AutoDispose.autoDisposable(lifecycle)
                )
                .subscribe(
                        this.mEnableNextButton::onNext
                );

        // On next, the current pair becomes an E.164 string, which is cached in mPhone and sent;
        // switchMap disposes a pending request when another next arrives. On a response the id is
        // stored before the phone, and the code-verification step reads both through getId() and
        // getPhone().
        final ObservableSubscribeProxy<ConnectEnvelope> connectEnvelope =
            prefixAndNumber
                    .compose(
                            Transformers.takeWhen(this.mNextClick)
                    )
                    .doOnNext(
                            __ -> this.mAnalytics.track(Events.LOGIN_V2_TRACK_VERIFY_PHONE_CLICKED)
                    )
                    .map(
                            this::buildPhoneNumberToSubmit
                    )
                    .doOnNext(
                            this.mPhone::onNext
                    )
                    .switchMap(
                            this::submit
                    )
                    .doOnNext(
                            __ -> this.mAnalytics.track(Events.LOGIN_V2_TRACK_VERIFY_PHONE_RESULT, "result", "OK")
                    )
                    .doOnNext(
                            envelope -> this.mCurrentLoginSignup.id(envelope.id)
                    )
                    .doOnNext(
                            __ -> this.mCurrentLoginSignup.phone(this.mPhone.getValue())
                    )
                    .as(
                            AutoDispose.autoDisposable(lifecycle)
                    );


        // Success is emitted only after the doOnNext steps have stored both values on
        // mCurrentLoginSignup.
        connectEnvelope
                .subscribe(
                        __ -> this.mLoginWithPhoneSuccessfully.onNext(true)
                );

        // Each initExamplePhoneNumber call recomputes the example from the current default locale.
        this.mInitExamplePhoneNumber
                .map(
                        __ -> this.buildPhoneNumberExample()
                )
                .as(
                        AutoDispose.autoDisposable(lifecycle)
                )
                .subscribe(
                        this.mPhoneNumberExampleFormated::onNext
                );
    }

    @Override
    public void shouldDisplayGooglePhonePrediction() {
        this.mShouldDisplayGooglePhonePrediction.onNext(true);
    }

    @Override
    public void initExamplePhoneNumber() {
        this.mInitExamplePhoneNumber.onNext(true);
    }

    @Override
    public void countryPrefix(final String countryPrefix) {
        this.mCountryPrefix.onNext(countryPrefix);
    }

    @Override
    public void phoneNumber(final String phoneNumber) {
        this.mPhoneNumber.onNext(phoneNumber);
    }

    @Override
    public void onClickNext() {
        this.mNextClick.onNext(true);
    }

    @Override
    public io.reactivex.Observable<Boolean> showGoogleHintIntent() {
        return this.mShowGoogleHintIntent;
    }

    @Override
    public io.reactivex.Observable<Pair<String, String>> phoneNumberFormated() {
        return this.mPhoneNumberFormated;
    }

    @Override
    public io.reactivex.Observable<Pair<String, String>> phoneNumberExampleFormated() {
        return this.mPhoneNumberExampleFormated;
    }

    @Override
    public io.reactivex.Observable<Boolean> enableNextButton() {
        return this.mEnableNextButton;
    }

    @Override
    public io.reactivex.Observable<Boolean> loginWithPhoneSuccessfully() {
        return this.mLoginWithPhoneSuccessfully;
    }

    /**
     * Each call adds a new doOnNext, so the KO event is tracked once per subscriber per error.
     */
    @Override
    public io.reactivex.Observable<ErrorEnvelope> loginPhoneError() {
        return this
                .mLoginError
                    .doOnNext(
                            errorEnvelope -> this.mAnalytics
                                    .track(
                                            Events.LOGIN_V2_TRACK_VERIFY_PHONE_RESULT,
                                            "result", "KO",
                                            "error", errorEnvelope.error
                                    )
                    );
    }

    // --- Helper private methods
    private Pair<String, String> buildGooglePhoneNumber(final String googlePhoneNumber) {
        // The phone number should already be in the `e164` format
        final PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        try {
            // With an empty default region, libphonenumber only parses numbers that start with '+'
            // and throws NumberParseException otherwise. Example: "+33612345678" gives country
            // code 33 and national number 612345678, so the pair ("+33", "612345678").
            final com.google.i18n.phonenumbers.Phonenumber.PhoneNumber phoneNumberProto = phoneUtil.parse(googlePhoneNumber, "");
            final String code = "+" + phoneNumberProto.getCountryCode();

            return new Pair<String, String>(code, String.valueOf(phoneNumberProto.getNationalNumber()));
        } catch (NumberParseException e) {
            OLog.e(e);

            // A failed parse yields an empty prefix and number, which the view receives as is
            // through phoneNumberFormated.
            return new Pair<>("", "");
        }
    }

    /**
     * Concatenates prefix and number and parses with no region, so the prefix must carry its '+'.
     * ("+33", "612345678") is parsed and checked with isValidNumber, while ("33", "612345678")
     * throws and yields false, as does any other parse failure.
     */
    private boolean isValidPhoneNumber(final Pair<String, String> prefixAndPhoneNumber) {
        try {
            final com.google.i18n.phonenumbers.Phonenumber.PhoneNumber phoneNumberProto = this.mPhoneNumberUtil.parse(prefixAndPhoneNumber.getFirst() + prefixAndPhoneNumber.getSecond(), "");

            return this.mPhoneNumberUtil.isValidNumber(phoneNumberProto);
        } catch (NumberParseException e) {
            return false;
        }
    }

    private Pair<String, String> buildPhoneNumberExample() {
        // An empty or unknown device country makes this call unable to build an example; an empty
        // prefix and number are then emitted.
        final com.google.i18n.phonenumbers.Phonenumber.PhoneNumber numberExample = this.mPhoneNumberUtil.getExampleNumberForType(Locale.getDefault().getCountry(), PhoneNumberUtil.PhoneNumberType.MOBILE);
        if (numberExample == null) {
            return new Pair<>("", "");
        }

        // Same pair shape as buildGooglePhoneNumber: '+' plus the country code, and the national
        // number as digits.
        return new Pair<>("+" + numberExample.getCountryCode(), String.valueOf(numberExample.getNationalNumber()));
    }

    /**
     * Trace: ("+33", "06.12.34.56.78") gives country code 33. Dropping the first '0' and every
     * non-digit leaves 612345678, which E.164 formats as "+33612345678".
     */
    private String buildPhoneNumberToSubmit(final Pair<String, String> numbers) {
        // Remove the `+` of the country code
        final com.google.i18n.phonenumbers.Phonenumber.PhoneNumber phoneNumberProto = new com.google.i18n.phonenumbers.Phonenumber.PhoneNumber();

        String code = numbers.getFirst();
        // Only one leading '+' is removed; a prefix without it is used as is.
        if(code.startsWith("+")) {
            code = numbers.getFirst().substring(1);
        }

        try {
            // Integer.valueOf throws NumberFormatException for an empty prefix, stray characters
            // or a value beyond int range. The error is reported, the country code stays unset on
            // the proto, and formatting still runs.
            phoneNumberProto.setCountryCode(Integer.valueOf(code));
        } catch(final NumberFormatException nfe) {
            OLog.reportText("Phone number country code NumberFormatException: " + code, Thread.currentThread().getStackTrace());
        }

        // Remove the `0` if exists `0606060606` or `06.06.06.06.06` => `606060606`
        String nationalNumber = numbers.getSecond();
        // Only a single leading '0' is checked, and only on the raw string before non-digits are
        // removed.
        if(nationalNumber.startsWith("0")) {
            nationalNumber = numbers.getSecond().substring(1);
        }

        // If no digits remain after stripping, as with "0" alone, Long.valueOf("") throws; the
        // error is reported and the national number stays unset.
        try {
            // WARNING: we must keep only numbers from this string
            phoneNumberProto.setNationalNumber(Long.valueOf(nationalNumber.replaceAll("[^\\d]", "")));
        } catch(final NumberFormatException nfe) {
            OLog.reportText("Phone number national number NumberFormatException: " + nationalNumber, Thread.currentThread().getStackTrace());
        }

        // Runs whether or not the setters above succeeded.
        return this.mPhoneNumberUtil.format(phoneNumberProto, PhoneNumberUtil.PhoneNumberFormat.E164);
    }

    /**
     * API errors are forwarded to mLoginError through Transformers.pipeApiErrorsTo, and
     * loginPhoneError exposes them with KO tracking; used inside switchMap, a newer next click
     * replaces a pending request.
     */
    private io.reactivex.Observable<ConnectEnvelope> submit(final String phone) {
        return this
                    .mApiOnce
                        .loginPhone(phone)
                            .compose(
                                    Transformers.pipeApiErrorsTo(this.mLoginError)
                            )
                            .compose(
                                    Transformers.neverError()
                            );
    }
}
