package app.again.android.viewmodels.signup.errors;

import app.again.android.network.webservices.jsonmodels.ErrorEnvelope;

import io.reactivex.Observable;

/**
 * Interface for the SignupStepFirstNameUserFragmentViewModel errors notifiers
 */
public interface SignupStepFirstNameUserFragmentViewModelErrors {

    /**
     * Notify errors about the update signup first name with the ErrorEnvelope object
     * @return: A ErrorEnvelope object
     */
    Observable<ErrorEnvelope> updateSignupFirstNameError();

}
