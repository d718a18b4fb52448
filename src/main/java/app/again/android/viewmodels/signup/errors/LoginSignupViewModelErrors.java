package app.again.android.viewmodels.signup.errors;

import app.again.android.network.webservices.jsonmodels.ErrorEnvelope;

import io.reactivex.j;

/**
 * Interface for the LoginSignupActivity ViewModel errors notifiers
 */
public interface LoginSignupViewModelErrors {

    /**
     * Notify errors on the update signup location call with the ErrorEnvelope object
     * @return: A ErrorEnvelope object
     */
    j<ErrorEnvelope> updateSignupLocation();


    /**
     * Notify errors on the login facebook call with the ErrorEnvelope object
     * @return: A ErrorEnvelope object
     */
    j<ErrorEnvelope> loginFacebookError();


    /**
     * Notify errors on the signup facebook call with the ErrorEnvelope object
     * @return: A ErrorEnvelope object
     */
    j<ErrorEnvelope> signupFacebookError();
}
