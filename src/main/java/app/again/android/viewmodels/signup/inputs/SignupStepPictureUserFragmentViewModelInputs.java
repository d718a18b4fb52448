package app.again.android.viewmodels.signup.inputs;

/**
 * Interface for the SignupStepPictureUserFragmentViewModel inputs notifiers
 */
public interface SignupStepPictureUserFragmentViewModelInputs {

    /**
     * Notify when the change picture button is clicked
     */
    void onClickChangePicture();


    /**
     * Notify when the users select a picture from the gallery
     */
    void onClickGallery();


    /**
     * Notify when the users select a picture from the facebook albums
     */
    void onClickFacebook();


    /**
     * Notify when the next button is clicked
     */
    void onClickNext();
}
