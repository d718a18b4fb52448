package app.again.android.viewmodels.signup.errors;

import app.again.android.network.webservices.jsonmodels.ErrorEnvelope;

import io.reactivex.Observable;

/**
 * Interface for the SignupStepPictureUserFragmentViewModel errors notifiers
 */
public interface SignupStepPictureUserFragmentViewModelErrors {

    /**
     * Notify errors about the uploading picture with the ErrorEnvelope object
     * @return: A ErrorEnvelope object
     */
    Observable<ErrorEnvelope> uploadPictureError();


    /**
     * Notify when the picture is not valid
     */
    Observable<Boolean> notValidPictureError();

}
