/*
 * Drives the age step of signup: each change to the age text is checked to enable or disable the
 * next button, and a next click sends the current age to the signup API. Input arrives through
 * age() and onClickNext(). The constructor wires both pipelines to PublishSubjects, and they are
 * disposed with the given view lifecycle scope. Success is reported on updateAgeSuccessfully(),
 * and API errors come out of updateSignupAgeError(), which also logs a failure event.
 * PublishSubjects replay nothing, so the view must subscribe to the outputs before it feeds input,
 * or it misses earlier values.
 */
package app.again.android.viewmodels.signup;

import app.again.android.libs.CurrentLoginSignupType;
import app.again.android.libs.Environment;
import app.again.android.libs.FragmentViewModel;
import app.again.android.libs.analytics.Analytics;
import app.again.android.libs.analytics.Events;
import app.again.android.libs.rx.transformers.Transformers;
import app.again.android.libs.utils.StringUtils;
import app.again.android.network.webservices.ApiOnceType;
import app.again.android.network.webservices.jsonmodels.ConnectEnvelope;
import app.again.android.network.webservices.jsonmodels.ErrorEnvelope;
import app.again.android.viewmodels.signup.errors.SignupStepAgeUserFragmentViewModelErrors;
import app.again.android.viewmodels.signup.errors.SignupStepAgeUserFragmentViewModelInputs;
import app.again.android.viewmodels.signup.outputs.SignupStepAgeUserFragmentViewModelOutputs;

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.uber.autodispose.AutoDispose;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;

public class SignupStepAgeUserFragmentViewModel extends FragmentViewModel
                                                implements SignupStepAgeUserFragmentViewModelErrors,
        SignupStepAgeUserFragmentViewModelInputs,
        SignupStepAgeUserFragmentViewModelOutputs {

    private final PublishSubject<String> mAge = PublishSubject.create();
    private final PublishSubject<Boolean> mNextClick = PublishSubject.create();
    private final PublishSubject<Boolean> mEnableNextButton = PublishSubject.create();
    private final PublishSubject<Boolean> mUpdateAgeSuccessfully = PublishSubject.create();
    private final PublishSubject<ErrorEnvelope> mUpdateSignupAgeError = PublishSubject.create();

    /**
     * inputs, outputs and errors all point to this same object, each typed by one interface so the
     * view sees only the part it uses.
     */
    public final SignupStepAgeUserFragmentViewModelInputs inputs = this;
    public final SignupStepAgeUserFragmentViewModelOutputs outputs = this;
    public final SignupStepAgeUserFragmentViewModelErrors errors = this;

    private final CurrentLoginSignupType mCurrentSignup;
    private final ApiOnceType mApiOnce;
    private final Analytics mAnalytics;

    /**
     * Tracks the screen event once per construction, tagged with the current signup flow, then
     * subscribes both pipelines; no other method subscribes anything.
     */
    public SignupStepAgeUserFragmentViewModel(Environment environment, AndroidLifecycleScopeProvider viewLifecycleScope) {
        super();
        mCurrentSignup = environment.getCurrentLoginSignup();
        mApiOnce = environment.getApiOnce();
        mAnalytics = environment.getAnalytics();
        mAnalytics.track(Events.SIGNUP_V2_SCREEN_AGE, "flow", mCurrentSignup.getFlow());

        final SignupStepAgeUserFragmentViewModel model = this;

        // Every age text change is checked again, so "17" pushes false and "18" pushes true to
        // enableNextButton.
        mAge.map(s -> {
            return model.isValidAge(s);
        })
        .as(AutoDispose.autoDisposable(viewLifecycleScope))
        .subscribe(enable -> model.mEnableNextButton.onNext(enable));

        // Submission path, gated on mNextClick through takeWhen. With switchMap, a newer
        // submission drops the response of a request still in flight, so only the latest result
        // reaches mUpdateAgeSuccessfully.
        mAge.compose(Transformers.takeWhen(mNextClick))
                .doOnNext(s -> {
                    mAnalytics.track(Events.SIGNUP_V2_TRACK_SEND_AGE_CLICKED, "flow", mCurrentSignup.getFlow());
                })
                .switchMap(s -> {
                    return model.submitAge(s);
                })
                .doOnNext(envelope -> {
                    // Success tracking happens here; the failure event is logged only in
                    // updateSignupAgeError().
                    mAnalytics.track(Events.SIGNUP_V2_TRACK_SEND_AGE_RESULT, "flow", mCurrentSignup.getFlow(), "result", "OK");
                })
                .as(AutoDispose.autoDisposable(viewLifecycleScope))
                .subscribe(envelope -> model.mUpdateAgeSuccessfully.onNext(Boolean.TRUE));
    }

    @Override
    public void age(String age) {
        this.mAge.onNext(age);
    }

    @Override
    public void onClickNext() {
        this.mNextClick.onNext(Boolean.TRUE);
    }

    @Override
    public Observable<Boolean> enableNextButton() {
        return mEnableNextButton;
    }

    @Override
    public Observable<Boolean> updateAgeSuccessfully() {
        return this.mUpdateAgeSuccessfully;
    }

    @Override
    public Observable<ErrorEnvelope> updateSignupAgeError() {
        // doOnNext is attached for each subscriber, so every subscription logs each error once,
        // and two subscribers would log it twice. The only source shown for this subject is
        // pipeApiErrorsTo in submitAge.
        return this.mUpdateSignupAgeError
                .doOnNext(envelope -> {
                    mAnalytics.track(Events.SIGNUP_V2_TRACK_SEND_AGE_RESULT, "flow", mCurrentSignup.getFlow(), "result", "KO", "error", envelope.error);

                });
    }

    /**
     * Accepts whole numbers from 18 to 100 inclusive. Empty text fails before parsing. Non-digits,
     * surrounding spaces such as " 25", and values beyond int range make parseInt throw, which is
     * caught and treated as invalid.
     */
    private boolean isValidAge(String age) {
        try {
            return StringUtils.isNotEmpty(age) && Integer.parseInt(age) >= 18 && Integer.parseInt(age) <= 100;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Sends the age as an int under the current signup id; the error subject given to
     * pipeApiErrorsTo feeds updateSignupAgeError().
     */
    private Observable<ConnectEnvelope> submitAge(String age) {
        return mApiOnce.updateSignupAge(
                mCurrentSignup.getId(),
                Integer.parseInt(age))
                .compose(Transformers.pipeApiErrorsTo(mUpdateSignupAgeError))
                .compose(Transformers.neverError());
    }
}
