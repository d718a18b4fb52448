package app.again.android.viewmodels.signup.errors;

import app.again.android.network.webservices.jsonmodels.ErrorEnvelope;

import io.reactivex.Observable;

/**
 * Interface for the LoginSignupActivity ViewModel errors notifiers
 */
public interface LoginSignupViewModelErrors {

    /**
     * Notify errors on the update signup location call with the ErrorEnvelope object
     * @return: A ErrorEnvelope object
     */
    Observable<ErrorEnvelope> updateSignupLocation();


    /**
     * Notify errors on the login facebook call with the ErrorEnvelope object
     * @return: A ErrorEnvelope object
     */
    Observable<ErrorEnvelope> loginFacebookError();


    /**
     * Notify errors on the signup facebook call with the ErrorEnvelope object
     * @return: A ErrorEnvelope object
     */
    Observable<ErrorEnvelope> signupFacebookError();
}
