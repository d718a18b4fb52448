package app.again.android.viewmodels.signup.outputs;

import android.net.Uri;

import io.reactivex.j;

/**
 * Interface for the SignupStepPictureUserFragmentViewModel output notifiers
 */
public interface SignupStepPictureUserFragmentViewModelOutputs {

    /**
     * Notify when should enable the next button after the picture has been submitted
     */
    j<Boolean> enableNextButton();


    /**
     * Notify when the submit picture has been uploaded successfully
     */
    j<Boolean> submitPictureSuccessfully();


    /**
     * Notify when should show the gallery
     */
    j<Boolean> showGallery();


    /**
     * Notify when should show the facebook albums
     */
    j<Boolean> showFacebookAlbums();


    /**
     * Notify when should display the cropped selected picture
     */
    j<Uri> displayPhotoCropped();


    /**
     * Notify when should go back in the flow to choose a new picture
     */
    j<Boolean> changePicture();


    /**
     * Notify to display the loader view
     */
    j<Boolean> displayLoaderView();
}
