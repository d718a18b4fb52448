package app.again.android.viewmodels.signup.errors;

import app.again.android.network.webservices.jsonmodels.ErrorEnvelope;

import io.reactivex.Observable;

/**
 * Interface for the SignupStepMatchFragment ViewModel errors notifiers
 */
public interface SignupStepMatchFragmentViewModelErrors {

    /**
     * Notify errors on the create user call with the ErrorEnvelope object
     * @return: A ErrorEnvelope object
     */
    Observable<ErrorEnvelope> createUserError();

}
