package app.again.android.viewmodels.signup;

import app.again.android.libs.Environment;
import app.again.android.libs.FragmentViewModel;
import app.again.android.libs.analytics.Analytics;
import app.again.android.libs.analytics.Events;
import app.again.android.viewmodels.signup.inputs.WelcomeFragmentViewModelInputs;
import app.again.android.viewmodels.signup.outputs.WelcomeFragmentViewModelOutputs;

import com.uber.autodispose.android.lifecycle.a_2;

import io.reactivex.h.b_2;
import io.reactivex.j;

/**
 * Welcome screen: tracks the screen on creation and turns the signup and login button clicks into
 * tracked navigation streams.
 */
public class WelcomeFragmentViewModel extends FragmentViewModel implements WelcomeFragmentViewModelInputs,
        WelcomeFragmentViewModelOutputs {

    private final Analytics mAnalytics;
    private final b_2<Boolean> mSignUpButtonClick = b_2.c();
    private final b_2<Boolean> mLoginButtonClick = b_2.c();

    public WelcomeFragmentViewModel(Environment environment, a_2 fragmentLifecycle) {
        mAnalytics = environment.getAnalytics();
        // Tracked once per view model instance, at construction.
        mAnalytics.track(Events.SIGNUP_V2_SCREEN_LOGIN_OR_SIGNUP);
        // Tracking runs per subscriber on each click, so two subscribers would log the click
        // twice.
        mShowSignUpFlow = mSignUpButtonClick.b(__ -> {
            mAnalytics.track(Events.SIGNUP_V2_TRACK_SIGNUP_CLICKED);
        });
        mShowLoginFlow = mLoginButtonClick.b(__ -> {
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

    private final j<Boolean> mShowSignUpFlow;

    @Override
    public j<Boolean> showSignUpFlow() {
        return mShowSignUpFlow;
    }

    private final j<Boolean> mShowLoginFlow;


    @Override
    public j<Boolean> showLoginFlow() {
        return mShowLoginFlow;
    }

    public final WelcomeFragmentViewModelInputs inputs = this;

    public final WelcomeFragmentViewModelOutputs outputs = this;
}
