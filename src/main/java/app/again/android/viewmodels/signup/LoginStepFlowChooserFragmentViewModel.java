/*
 * Turns the two buttons of the login-method chooser into launch streams for the view. Each click
 * method pushes true into its own PublishSubject, and the matching launch observable is that
 * subject plus an analytics side effect. The click event is therefore tracked only while a
 * subscriber is attached, and once per subscriber. The screen-view event is tracked as soon as the
 * view model is built.
 */
package app.again.android.viewmodels.signup;

import app.again.android.libs.Environment;
import app.again.android.libs.FragmentViewModel;
import app.again.android.libs.analytics.Analytics;
import app.again.android.libs.analytics.Events;
import app.again.android.viewmodels.signup.inputs.LoginStepFlowChooserFragmentViewModelInputs;
import app.again.android.viewmodels.signup.outputs.LoginStepFlowChooserFragmentViewModelOutputs;

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;

public class LoginStepFlowChooserFragmentViewModel extends FragmentViewModel implements LoginStepFlowChooserFragmentViewModelInputs, LoginStepFlowChooserFragmentViewModelOutputs {

    private final Analytics mAnalytics;
    /**
     * PublishSubject keeps no past value, so a click made before the view subscribes to
     * launchFacebookFlow is dropped, not replayed; the same holds for mPhoneNumberClick.
     */
    private final PublishSubject<Boolean> mFacebookClick = PublishSubject.create();
    private final PublishSubject<Boolean> mPhoneNumberClick = PublishSubject.create();
    /**
     * Built once in the constructor and returned as is by launchFacebookFlow; doOnNext runs per
     * subscription, so two subscribers would record two analytics events for one click.
     */
    private final Observable<Boolean> mLaunchFacebookFlow;
    private final Observable<Boolean> mLaunchPhoneNumberFlow;
    public final LoginStepFlowChooserFragmentViewModelInputs inputs = this;
    public final LoginStepFlowChooserFragmentViewModelOutputs outputs = this;

    public LoginStepFlowChooserFragmentViewModel(final Environment environment, final AndroidLifecycleScopeProvider lifecycle) {
        super();
        this.mAnalytics = environment.getAnalytics();

        // Runs in the constructor, before any click, so each creation of this view model records
        // one screen event.
        this.mAnalytics.track(Events.LOGIN_V2_SCREEN_LOGIN);

        // Facebook
        this.mLaunchFacebookFlow =
                this
                    .mFacebookClick
                        .doOnNext(__ -> this.mAnalytics.track(Events.LOGIN_V2_TRACK_LOGIN_WITH_FACEBOOK_CLICKED));

        // Phone number
        this.mLaunchPhoneNumberFlow =
                this
                    .mPhoneNumberClick
                        .doOnNext(__ -> this.mAnalytics.track(Events.LOGIN_V2_TRACK_LOGIN_WITH_PHONE_CLICKED));
    }

    @Override
    public void onClickFacebookLoginButton() {
        this.mFacebookClick.onNext(true);
    }

    @Override
    public void onClickPhoneLoginButton() {
        this.mPhoneNumberClick.onNext(true);
    }

    @Override
    public Observable<Boolean> launchFacebookFlow() {
        return this.mLaunchFacebookFlow;
    }

    @Override
    public Observable<Boolean> launchPhoneNumberFlow() {
        return this.mLaunchPhoneNumberFlow;
    }
}
