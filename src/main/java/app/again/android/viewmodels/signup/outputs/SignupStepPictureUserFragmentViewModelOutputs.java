package app.again.android.viewmodels.signup.outputs;

import android.net.Uri;

import io.reactivex.Observable;

/**
 * Interface for the SignupStepPictureUserFragmentViewModel output notifiers
 */
public interface SignupStepPictureUserFragmentViewModelOutputs {

    /**
     * Notify when should enable the next button after the picture has been submitted
     */
    Observable<Boolean> enableNextButton();


    /**
     * Notify when the submit picture has been uploaded successfully
     */
    Observable<Boolean> submitPictureSuccessfully();


    /**
     * Notify when should show the gallery
     */
    Observable<Boolean> showGallery();


    /**
     * Notify when should show the facebook albums
     */
    Observable<Boolean> showFacebookAlbums();


    /**
     * Notify when should display the cropped selected picture
     */
    Observable<Uri> displayPhotoCropped();


    /**
     * Notify when should go back in the flow to choose a new picture
     */
    Observable<Boolean> changePicture();


    /**
     * Notify to display the loader view
     */
    Observable<Boolean> displayLoaderView();
}
