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

import com.uber.autodispose.android.lifecycle.a_2;
import com.uber.autodispose.c;

import io.reactivex.h.b_2;
import io.reactivex.j;

/**
 * View model for the gender step. A checked radio button enables Next, and a Next click sends the
 * selected gender code.
 */
public class SignupStepGenderUserFragmentViewModel extends FragmentViewModel
                                                   implements SignupStepGenderUserFragmentViewModelErrors,
                                                              SignupStepGenderUserFragmentViewModelInputs,
                                                              SignupStepGenderUserFragmentViewModelOutputs {

    private final b_2<Integer> mGenderSelected = b_2.c();
    private final b_2<Boolean> mEnableNextButton = b_2.c();
    private final b_2<Boolean> mNextClick = b_2.c();
    private final b_2<ErrorEnvelope> mUpdateSignupGenderError = b_2.c();
    private final b_2<Boolean> mUpdateSignupGenderSuccessfully = b_2.c();

    public final SignupStepGenderUserFragmentViewModelInputs inputs = this;
    public final SignupStepGenderUserFragmentViewModelOutputs outputs = this;
    public final SignupStepGenderUserFragmentViewModelErrors errors = this;

    private final CurrentLoginSignupType mCurrentSignup;
    private final ApiOnceType mApiOnce;
    private final Analytics mAnalytics;

    public SignupStepGenderUserFragmentViewModel(Environment environment, a_2 viewLifecycleScope) {
        super();
        mCurrentSignup = environment.getCurrentLoginSignup();
        mApiOnce = environment.getApiOnce();
        mAnalytics = environment.getAnalytics();
        mAnalytics.track(Events.SIGNUP_V2_SCREEN_GENDER);

        final SignupStepGenderUserFragmentViewModel model = this;

        // Any checked selection enables Next. There is no path that sends false, so once enabled
        // the button stays enabled.
        mGenderSelected.a(c.a(viewLifecycleScope))
                .a(gender -> mEnableNextButton.onNext(Boolean.TRUE));

        // On Next, the most recent checked radio id is mapped to a code and submitted through
        // Transformers.takeWhen.
        mGenderSelected.a(Transformers.takeWhen(mNextClick))
                .b(gender -> {
                    mAnalytics.track(Events.SIGNUP_V2_TRACK_SEND_GENDER_CLICKED);
                })
                .b(gender -> {
                    // The radio id is converted to the code string expected by updateSignupGender
                    // before the request is made.
                    return model.getGender(gender);
                })
                .d(s -> {
                    return model.submitGender(s);
                })
                .b(envelope -> {
                    mAnalytics.track(Events.SIGNUP_V2_TRACK_SEND_GENDER_RESULT, "result", "OK");
                })
                .a(c.a(viewLifecycleScope))
                .a(envelope -> model.mUpdateSignupGenderSuccessfully.onNext(Boolean.TRUE));
    }

    /**
     * Unchecked events are ignored, because unchecking one radio button in a group comes with
     * checking another.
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
    public j<Boolean> enableNextButton() {
        return this.mEnableNextButton;
    }

    @Override
    public j<Boolean> updateSignupGenderSuccessfully() {
        return this.mUpdateSignupGenderSuccessfully;
    }

    @Override
    public j<ErrorEnvelope> updateSignupGenderError() {
        return this.mUpdateSignupGenderError.b(envelope -> {
            mAnalytics.track(Events.SIGNUP_V2_TRACK_SEND_GENDER_RESULT, "result", "KO", "error", envelope.error);
        });
    }

    /**
     * Errors are piped to mUpdateSignupGenderError, and neverError keeps failures off the success
     * stream.
     */
    private j<ConnectEnvelope> submitGender(String gender) {
        return mApiOnce.updateSignupGender(
                mCurrentSignup.getId(),
                gender)
                .a(Transformers.pipeApiErrorsTo(mUpdateSignupGenderError))
                .a(Transformers.neverError());
    }

    /**
     * Maps a radio id to a code: the man button gives "m" and the woman button gives "w".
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
