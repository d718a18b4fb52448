package app.again.android.viewmodels.signup.errors;

import app.again.android.network.webservices.jsonmodels.ErrorEnvelope;

import io.reactivex.Observable;

/**
 * Interface for the SignupStepPhoneCodeVerifyFragmentViewModel errors notifiers
 */
public interface SignupStepPhoneCodeVerifyFragmentViewModelErrors {

    /**
     * Notify errors about the verify signup phone number with the ErrorEnvelope object
     * @return: A ErrorEnvelope object
     */
    Observable<ErrorEnvelope> codeVerifyError();

}
