/*
 * Turns the two signup-method buttons into launch signals for the Facebook or phone-number flow.
 * Each click method pushes TRUE into its PublishSubject. The matching output observable passes it
 * on and logs a click event on the way.
 */
package app.again.android.viewmodels.signup;

import app.again.android.libs.Environment;
import app.again.android.libs.FragmentViewModel;
import app.again.android.libs.analytics.Analytics;
import app.again.android.libs.analytics.Events;
import app.again.android.viewmodels.signup.inputs.SignupStepFlowChooserFragmentViewModelInputs;
import app.again.android.viewmodels.signup.outputs.SignupStepFlowChooserFragmentViewModelOutputs;

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;

public class SignupStepFlowChooserFragmentViewModel extends FragmentViewModel
                                                    implements SignupStepFlowChooserFragmentViewModelInputs,
                                                               SignupStepFlowChooserFragmentViewModelOutputs {

    private final PublishSubject<Boolean> mFacebookClick = PublishSubject.create();
    private final PublishSubject<Boolean> mPhoneNumberClick = PublishSubject.create();

    public final SignupStepFlowChooserFragmentViewModelInputs inputs = this;
    public final SignupStepFlowChooserFragmentViewModelOutputs outputs = this;

    /**
     * Built once in the constructor, so every caller of the launch methods gets the same chain;
     * the click event is tracked once per subscriber for each click.
     */
    private final Observable<Boolean> mLaunchFacebookFlow;
    private final Observable<Boolean> mLaunchPhoneNumberFlow;
    private final Analytics mAnalytics;

    public SignupStepFlowChooserFragmentViewModel(Environment environment,  AndroidLifecycleScopeProvider viewLifecycleScope) {
        super();

        mAnalytics = environment.getAnalytics();
        // The screen event is logged once per construction.
        mAnalytics.track(Events.SIGNUP_V2_SCREEN_SIGNUP);

        // Outputs
        this.mLaunchFacebookFlow = mFacebookClick.doOnNext(aBoolean -> {
            mAnalytics.track(Events.SIGNUP_V2_TRACK_SIGNUP_WITH_FACEBOOK_CLICKED);
        });
        this.mLaunchPhoneNumberFlow = mPhoneNumberClick.doOnNext(aBoolean -> {
            mAnalytics.track(Events.SIGNUP_V2_TRACK_SIGNUP_WITH_PHONE_CLICKED);
        });
    }

    /**
     * PublishSubject keeps nothing, so a click made while no one subscribes to
     * launchFacebookFlow() is neither delivered nor tracked.
     */
    @Override
    public void onClickFacebookSignupButton() {
        mFacebookClick.onNext(Boolean.TRUE);
    }

    @Override
    public void onClickPhoneSignupButton() {
        mPhoneNumberClick.onNext(Boolean.TRUE);
    }

    @Override
    public Observable<Boolean> launchFacebookFlow() {
        return mLaunchFacebookFlow;
    }

    @Override
    public Observable<Boolean> launchPhoneNumberFlow() {
        return mLaunchPhoneNumberFlow;
    }
}
