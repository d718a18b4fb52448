package app.again.android.viewmodels.signup.errors;

import app.again.android.network.webservices.jsonmodels.ErrorEnvelope;

import io.reactivex.Observable;

/**
 * Interface for the SignupStepAgeUserFragmentViewModel errors notifiers
 */
public interface SignupStepAgeUserFragmentViewModelErrors {

    /**
     * Notify errors about the update signup age with the ErrorEnvelope object
     * @return: A ErrorEnvelope object
     */
    Observable<ErrorEnvelope> updateSignupAgeError();

}
