package app.again.android.viewmodels.signup.errors;

import app.again.android.network.webservices.jsonmodels.ErrorEnvelope;

import io.reactivex.j;

/**
 * Interface for the SignupStepPictureUserFragmentViewModel errors notifiers
 */
public interface SignupStepPictureUserFragmentViewModelErrors {

    /**
     * Notify errors about the uploading picture with the ErrorEnvelope object
     * @return: A ErrorEnvelope object
     */
    j<ErrorEnvelope> uploadPictureError();


    /**
     * Notify when the picture is not valid
     */
    j<Boolean> notValidPictureError();

}
