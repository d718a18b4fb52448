/*
 * Welcome screen logic: tracks the login-or-signup screen view once at construction, and turns
 * sign-up and login clicks into the showSignUpFlow and showLoginFlow streams, which also track
 * their click events. Inputs push into private subjects, and each output is its subject wrapped
 * with doOnNext, so every subscriber to an output triggers its own analytics call per click. The
 * inputs and outputs fields expose this same instance through its two interfaces.
 */
package app.again.android.viewmodels.signup;

import app.again.android.libs.Environment;
import app.again.android.libs.FragmentViewModel;
import app.again.android.libs.analytics.Analytics;
import app.again.android.libs.analytics.Events;
import app.again.android.viewmodels.signup.inputs.WelcomeFragmentViewModelInputs;
import app.again.android.viewmodels.signup.outputs.WelcomeFragmentViewModelOutputs;

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;

public class WelcomeFragmentViewModel extends FragmentViewModel implements WelcomeFragmentViewModelInputs,
        WelcomeFragmentViewModelOutputs {

    private final Analytics mAnalytics;
    private final PublishSubject<Boolean> mSignUpButtonClick = PublishSubject.create();
    private final PublishSubject<Boolean> mLoginButtonClick = PublishSubject.create();

    public WelcomeFragmentViewModel(Environment environment, AndroidLifecycleScopeProvider fragmentLifecycle) {
        mAnalytics = environment.getAnalytics();
        mAnalytics.track(Events.SIGNUP_V2_SCREEN_LOGIN_OR_SIGNUP);
        mShowSignUpFlow = mSignUpButtonClick.doOnNext(__ -> {
            mAnalytics.track(Events.SIGNUP_V2_TRACK_SIGNUP_CLICKED);
        });
        mShowLoginFlow = mLoginButtonClick.doOnNext(__ -> {
            mAnalytics.track(Events.LOGIN_V2_TRACK_LOGIN_CLICKED);
        });
    }

    @Override
    public void onClickSignUpButton() {
        mSignUpButtonClick.onNext(true);
    }

    @Override
    public void onClickLoginButton() {
        mLoginButtonClick.onNext(true);
    }

    /**
     * A final field assigned in the constructor. Nothing emits until onClickSignUpButton pushes
     * into the subject.
     */
    private final Observable<Boolean> mShowSignUpFlow;

    @Override
    public Observable<Boolean> showSignUpFlow() {
        return mShowSignUpFlow;
    }

    private final Observable<Boolean> mShowLoginFlow;


    @Override
    public Observable<Boolean> showLoginFlow() {
        return mShowLoginFlow;
    }

    public final WelcomeFragmentViewModelInputs inputs = this;

    public final WelcomeFragmentViewModelOutputs outputs = this;
}
