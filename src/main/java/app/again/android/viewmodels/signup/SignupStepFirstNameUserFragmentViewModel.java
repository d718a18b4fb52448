/*
 * Runs the first-name step of signup: each change to the name text sets whether the next button is
 * enabled, and a next click sends the name to the signup API. Input flows in through firstName()
 * and onClickNext(). The constructor subscribes both pipelines, which are disposed with the view
 * lifecycle scope. A successful call emits TRUE on updateSignupFirstNameSuccessfully(), and API
 * errors surface through updateSignupFirstNameError() with a failure event logged. The outputs are
 * PublishSubjects, so values emitted before the view subscribes are lost.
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
import app.again.android.viewmodels.signup.errors.SignupStepFirstNameUserFragmentViewModelErrors;
import app.again.android.viewmodels.signup.inputs.SignupStepFirstNameUserFragmentViewModelInputs;
import app.again.android.viewmodels.signup.outputs.SignupStepFirstNameUserFragmentViewModelOutputs;

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.uber.autodispose.AutoDispose;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;

public class SignupStepFirstNameUserFragmentViewModel extends FragmentViewModel
        implements SignupStepFirstNameUserFragmentViewModelErrors,
                   SignupStepFirstNameUserFragmentViewModelInputs,
                   SignupStepFirstNameUserFragmentViewModelOutputs {

    private final PublishSubject<String> mFirstName = PublishSubject.create();
    private final PublishSubject<Boolean> mNextClick = PublishSubject.create();
    private final PublishSubject<Boolean> mEnableNextButton = PublishSubject.create();
    private final PublishSubject<ErrorEnvelope> mUpdateSignupFirstNameError = PublishSubject.create();
    private final PublishSubject<Boolean> mUpdateSignupFirstNameSuccessfully = PublishSubject.create();

    /**
     * inputs, outputs and errors are the same instance exposed through separate interfaces.
     */
    public final SignupStepFirstNameUserFragmentViewModelInputs inputs = this;
    public final SignupStepFirstNameUserFragmentViewModelOutputs outputs = this;
    public final SignupStepFirstNameUserFragmentViewModelErrors errors = this;

    private final CurrentLoginSignupType mCurrentSignup;
    private final ApiOnceType mApiOnce;
    private final Analytics mAnalytics;

    /**
     * Logs the screen event once per view model construction, then wires validation and
     * submission; all subscriptions end with viewLifecycleScope.
     */
    public SignupStepFirstNameUserFragmentViewModel(Environment environment, AndroidLifecycleScopeProvider viewLifecycleScope) {
        super();
        mCurrentSignup = environment.getCurrentLoginSignup();
        mApiOnce = environment.getApiOnce();
        mAnalytics = environment.getAnalytics();
        mAnalytics.track(Events.SIGNUP_V2_SCREEN_FIRST_NAME);

        final SignupStepFirstNameUserFragmentViewModel model = this;

        // Checks every text change again, so typing "J" then "Jo" emits false then true on
        // enableNextButton.
        mFirstName.map(s -> {
            return model.isValidFirstName(s);
        })
        .as(AutoDispose.autoDisposable(viewLifecycleScope))
        .subscribe(enable -> model.mEnableNextButton.onNext(enable));

        // Submits on next clicks through takeWhen. switchMap replaces any request still pending,
        // so a quick second click keeps only the newest response for the success output.
        mFirstName.compose(Transformers.takeWhen(mNextClick))
                .doOnNext(s -> {
                    mAnalytics.track(Events.SIGNUP_V2_TRACK_SEND_FIRST_NAME_CLICKED);
                })
                .switchMap(s -> {
                    return model.submitFirstName(s);
                })
                .doOnNext(envelope -> {
                    mAnalytics.track(Events.SIGNUP_V2_TRACK_SEND_FIRST_NAME_RESULT, "result", "OK");
                })
                .as(AutoDispose.autoDisposable(viewLifecycleScope))
                .subscribe(envelope -> model.mUpdateSignupFirstNameSuccessfully.onNext(Boolean.TRUE));
    }

    @Override
    public void firstName(String firstName) {
        this.mFirstName.onNext(firstName);
    }

    @Override
    public void onClickNext() {
        this.mNextClick.onNext(Boolean.TRUE);
    }

    @Override
    public Observable<Boolean> enableNextButton() {
        return this.mEnableNextButton;
    }

    @Override
    public Observable<Boolean> updateSignupFirstNameSuccessfully() {
        return this.mUpdateSignupFirstNameSuccessfully;
    }

    /**
     * The KO event is added for each subscriber, so it is logged once per error per subscription.
     * Errors reach the subject only through pipeApiErrorsTo in submitFirstName.
     */
    @Override
    public Observable<ErrorEnvelope> updateSignupFirstNameError() {
        return this.mUpdateSignupFirstNameError.doOnNext(envelope -> {
            mAnalytics.track(Events.SIGNUP_V2_TRACK_SEND_FIRST_NAME_RESULT, "result", "KO", "error", envelope.error);
        });
    }

    /**
     * Length is measured on the raw text; trimming happens only in submitFirstName.
     */
    private boolean isValidFirstName(String firstName) {
        return StringUtils.isNotEmpty(firstName) && firstName.length() >= 2;
    }

    /**
     * Sends the trimmed name under the current signup id; failures go into
     * mUpdateSignupFirstNameError.
     */
    private Observable<ConnectEnvelope> submitFirstName(String firstName) {
        return mApiOnce.updateSignupFirstName(
                mCurrentSignup.getId(),
                firstName.trim())
                .compose(Transformers.pipeApiErrorsTo(mUpdateSignupFirstNameError))
                .compose(Transformers.neverError());
    }
}
