package app.again.android.viewmodels.signup.outputs;

import io.reactivex.Observable;

/**
 * Interface for the WelcomeFragment ViewModel output notifiers
 */
public interface WelcomeFragmentViewModelOutputs {

    /**
     * Notify when should launch the signup flow
     */
    Observable<Boolean> showSignUpFlow();


    /**
     * Notify when should launch the login flow
     */
    Observable<Boolean> showLoginFlow();

}
