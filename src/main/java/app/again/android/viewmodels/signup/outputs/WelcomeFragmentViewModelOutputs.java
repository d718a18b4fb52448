package app.again.android.viewmodels.signup.outputs;

import io.reactivex.j;

/**
 * Interface for the WelcomeFragment ViewModel output notifiers
 */
public interface WelcomeFragmentViewModelOutputs {

    /**
     * Notify when should launch the signup flow
     */
    j<Boolean> showSignUpFlow();


    /**
     * Notify when should launch the login flow
     */
    j<Boolean> showLoginFlow();

}
