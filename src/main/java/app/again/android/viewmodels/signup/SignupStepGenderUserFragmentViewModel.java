/*
 * Handles the gender step of signup: selecting a gender radio button enables the next button, and
 * a next click sends the chosen gender code to the signup API. Radio changes come in through
 * genderSelected(), which forwards only checked buttons. The submit pipeline then maps the button
 * id to a letter code, calls the API and reports success on updateSignupGenderSuccessfully().
 * Failures reach updateSignupGenderError(), which logs them. Both pipelines are subscribed in the
 * constructor and disposed with the view lifecycle scope.
 */
package app.again.android.viewmodels.signup;

import app.again.android.R;
import app.again.android.libs.CurrentLoginSignupType;
import app.again.android.libs.Environment;
import app.again.android.libs.FragmentViewModel;
import app.again.android.libs.analytics.Analytics;
import app.again.android.libs.analytics.Events;
import app.again.android.libs.rx.transformers.Transformers;
import app.again.android.network.webservices.ApiOnceType;
import app.again.android.network.webservices.jsonmodels.ConnectEnvelope;
import app.again.android.network.webservices.jsonmodels.ErrorEnvelope;
import app.again.android.viewmodels.signup.errors.SignupStepGenderUserFragmentViewModelErrors;
import app.again.android.viewmodels.signup.inputs.SignupStepGenderUserFragmentViewModelInputs;
import app.again.android.viewmodels.signup.outputs.SignupStepGenderUserFragmentViewModelOutputs;

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.uber.autodispose.AutoDispose;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;

public class SignupStepGenderUserFragmentViewModel extends FragmentViewModel
                                                   implements SignupStepGenderUserFragmentViewModelErrors,
                                                              SignupStepGenderUserFragmentViewModelInputs,
                                                              SignupStepGenderUserFragmentViewModelOutputs {

    private final PublishSubject<Integer> mGenderSelected = PublishSubject.create();
    private final PublishSubject<Boolean> mEnableNextButton = PublishSubject.create();
    private final PublishSubject<Boolean> mNextClick = PublishSubject.create();
    private final PublishSubject<ErrorEnvelope> mUpdateSignupGenderError = PublishSubject.create();
    private final PublishSubject<Boolean> mUpdateSignupGenderSuccessfully = PublishSubject.create();

    /**
     * All three public fields are this same object, seen through its error, input or output
     * interface.
     */
    public final SignupStepGenderUserFragmentViewModelInputs inputs = this;
    public final SignupStepGenderUserFragmentViewModelOutputs outputs = this;
    public final SignupStepGenderUserFragmentViewModelErrors errors = this;

    private final CurrentLoginSignupType mCurrentSignup;
    private final ApiOnceType mApiOnce;
    private final Analytics mAnalytics;

    /**
     * Logs the screen event once per construction, then wires the enable and submit pipelines.
     */
    public SignupStepGenderUserFragmentViewModel(Environment environment, AndroidLifecycleScopeProvider viewLifecycleScope) {
        super();
        mCurrentSignup = environment.getCurrentLoginSignup();
        mApiOnce = environment.getApiOnce();
        mAnalytics = environment.getAnalytics();
        mAnalytics.track(Events.SIGNUP_V2_SCREEN_GENDER);

        final SignupStepGenderUserFragmentViewModel model = this;

        // Any selection enables next with TRUE; nothing here ever emits false, so the button stays
        // enabled once a gender is chosen.
        mGenderSelected.as(AutoDispose.autoDisposable(viewLifecycleScope))
                .subscribe(gender -> mEnableNextButton.onNext(Boolean.TRUE));

        // Submission path, gated on mNextClick through takeWhen, starting from the selected radio
        // id.
        mGenderSelected.compose(Transformers.takeWhen(mNextClick))
                .doOnNext(gender -> {
                    mAnalytics.track(Events.SIGNUP_V2_TRACK_SEND_GENDER_CLICKED);
                })
                .map(gender -> {
                    return model.getGender(gender);
                })
                .switchMap(s -> {
                    return model.submitGender(s);
                })
                .doOnNext(envelope -> {
                    mAnalytics.track(Events.SIGNUP_V2_TRACK_SEND_GENDER_RESULT, "result", "OK");
                })
                .as(AutoDispose.autoDisposable(viewLifecycleScope))
                .subscribe(envelope -> model.mUpdateSignupGenderSuccessfully.onNext(Boolean.TRUE));
    }

    /**
     * A radio group usually reports the old button as unchecked and the new one as checked; only
     * the checked id is forwarded, so each switch emits one value.
     */
    @Override
    public void genderSelected(int genderId, boolean checked) {
        if(checked) {
            mGenderSelected.onNext(genderId);
        }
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
    public Observable<Boolean> updateSignupGenderSuccessfully() {
        return this.mUpdateSignupGenderSuccessfully;
    }

    @Override
    public Observable<ErrorEnvelope> updateSignupGenderError() {
        // The failure event is attached for each subscriber, so every subscription logs each error
        // once.
        return this.mUpdateSignupGenderError.doOnNext(envelope -> {
            mAnalytics.track(Events.SIGNUP_V2_TRACK_SEND_GENDER_RESULT, "result", "KO", "error", envelope.error);
        });
    }

    /**
     * Sends the code under the current signup id; errors are routed into mUpdateSignupGenderError,
     * the source of updateSignupGenderError().
     */
    private Observable<ConnectEnvelope> submitGender(String gender) {
        return mApiOnce.updateSignupGender(
                mCurrentSignup.getId(),
                gender)
                .compose(Transformers.pipeApiErrorsTo(mUpdateSignupGenderError))
                .compose(Transformers.neverError());
    }

    /**
     * Maps the man button to "m" and the woman button to "w"; any other id also yields "m".
     */
    private String getGender(int genderId) {
        switch (genderId) {
            case R.id.mManRadioButton:
                return "m";
            case R.id.mWomanRadioButton:
                return "w";
            default:
                return "m";
        }
    }
}
