package app.again.android.viewmodels.signup.errors;

import app.again.android.network.webservices.jsonmodels.ErrorEnvelope;

import io.reactivex.Observable;

/**
 * Interface for the SignupStepPhoneNumberFragmentViewModel errors notifiers
 */
public interface SignupStepPhoneNumberFragmentViewModelErrors {

    /**
     * Notify errors on the update phone number call with the ErrorEnvelope object
     * @return: A ErrorEnvelope object
     */
    Observable<ErrorEnvelope> updatePhoneNumberError();


    /**
     * Notify errors on the signup with phone number call with the ErrorEnvelope object
     * @return: A ErrorEnvelope object
     */
    Observable<ErrorEnvelope> signupPhoneError();
}
