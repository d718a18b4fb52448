package app.again.android.viewmodels.signup;

import app.again.android.libs.Environment;
import app.again.android.libs.FragmentViewModel;
import app.again.android.libs.analytics.Analytics;
import app.again.android.libs.analytics.Events;
import app.again.android.viewmodels.signup.inputs.SignupStepFlowChooserFragmentViewModelInputs;
import app.again.android.viewmodels.signup.outputs.SignupStepFlowChooserFragmentViewModelOutputs;

import com.uber.autodispose.android.lifecycle.a_2;

import io.reactivex.h.b_2;
import io.reactivex.j;

/**
 * View model for choosing between Facebook and phone-number signup. Each click becomes a launch
 * output, and the click is tracked along the way.
 */
public class SignupStepFlowChooserFragmentViewModel extends FragmentViewModel
                                                    implements SignupStepFlowChooserFragmentViewModelInputs,
                                                               SignupStepFlowChooserFragmentViewModelOutputs {

    private final b_2<Boolean> mFacebookClick = b_2.c();
    private final b_2<Boolean> mPhoneNumberClick = b_2.c();

    public final SignupStepFlowChooserFragmentViewModelInputs inputs = this;
    public final SignupStepFlowChooserFragmentViewModelOutputs outputs = this;

    private final j<Boolean> mLaunchFacebookFlow;
    private final j<Boolean> mLaunchPhoneNumberFlow;
    private final Analytics mAnalytics;

    public SignupStepFlowChooserFragmentViewModel(Environment environment,  a_2 viewLifecycleScope) {
        super();

        mAnalytics = environment.getAnalytics();
        // The signup chooser screen is tracked once, when the view model is built.
        mAnalytics.track(Events.SIGNUP_V2_SCREEN_SIGNUP);

        // Outputs
        this.mLaunchFacebookFlow = mFacebookClick.b(aBoolean -> {
            mAnalytics.track(Events.SIGNUP_V2_TRACK_SIGNUP_WITH_FACEBOOK_CLICKED);
        });
        this.mLaunchPhoneNumberFlow = mPhoneNumberClick.b(aBoolean -> {
            mAnalytics.track(Events.SIGNUP_V2_TRACK_SIGNUP_WITH_PHONE_CLICKED);
        });
    }

    @Override
    public void onClickFacebookSignupButton() {
        mFacebookClick.onNext(Boolean.TRUE);
    }

    @Override
    public void onClickPhoneSignupButton() {
        mPhoneNumberClick.onNext(Boolean.TRUE);
    }

    /**
     * This returns the same stored chain on every call. Its tracking side effect runs once per
     * subscriber.
     */
    @Override
    public j<Boolean> launchFacebookFlow() {
        return mLaunchFacebookFlow;
    }

    @Override
    public j<Boolean> launchPhoneNumberFlow() {
        return mLaunchPhoneNumberFlow;
    }
}
