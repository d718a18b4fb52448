package app.again.android.viewmodels.signup.errors;

import app.again.android.network.webservices.jsonmodels.ErrorEnvelope;

import io.reactivex.Observable;

/**
 * Interface for the SignupStepGenderUserFragmentViewModel errors notifiers
 */
public interface SignupStepGenderUserFragmentViewModelErrors {

    /**
     * Notify errors about the update signup gender with the ErrorEnvelope object
     * @return: A ErrorEnvelope object
     */
    Observable<ErrorEnvelope> updateSignupGenderError();

}
