package app.again.android.viewmodels.signup.errors;

import app.again.android.network.webservices.jsonmodels.ErrorEnvelope;

import io.reactivex.Observable;

/**
 * Interface for the LoginStepPhoneNumberFragment ViewModel errors notifiers
 */
public interface LoginStepPhoneNumberFragmentViewModelErrors {

    /**
     * Notify errors on the login phone number with the ErrorEnvelope object
     * @return: A ErrorEnvelope object
     */
    Observable<ErrorEnvelope> loginPhoneError();

}
