package app.again.android.viewmodels.signup.errors;

import app.again.android.network.webservices.jsonmodels.ErrorEnvelope;

import io.reactivex.Observable;

/**
 * Interface for the LoginStepPhoneCodeVerifyFragment ViewModel errors notifiers
 */
public interface LoginStepPhoneCodeVerifyFragmentViewModelErrors {

    /**
     * Notify errors on the verify phone number with the ErrorEnvelope object
     * @return: A ErrorEnvelope object
     */
    Observable<ErrorEnvelope> codeVerifyError();

}
