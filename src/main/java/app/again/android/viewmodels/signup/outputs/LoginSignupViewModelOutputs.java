package app.again.android.viewmodels.signup.outputs;

import android.net.Uri;

import app.again.android.libs.PayWallData;

import com.facebook.AccessToken;

import io.reactivex.j;

/**
 * Interface for the LoginSignupActivity ViewModel output notifiers
 */
public interface LoginSignupViewModelOutputs {

    /**
     * Notify when should launch the signup flow
     */
    j<Boolean> launchSignUpFlow();


    /**
     * Notify when should launch the login flow
     */
    j<Boolean> launchLoginFlow();


    /**
     * Notify when should launch the login phone step
     */
    j<Boolean> launchLoginPhoneNumberFlow();


    /**
     * Notify when should launch the signup phone step
     */
    j<Boolean> launchSignupPhoneNumberFlow();


    /**
     * Notify when should launch the login phone code verify step
     */
    j<Boolean> launchLoginPhoneCodeVerify();


    /**
     * Notify when should launch the signup phone code verify step
     */
    j<Boolean> launchSignupPhoneCodeVerify();


    /**
     * Notify when should launch the pay wall
     */
    j<PayWallData> launchPayWall();


    /**
     * Notify when should launch the date of birth flow
     */
    j<Boolean> launchAge();


    /**
     * Notify when should launch the gender flow
     */
    j<Boolean> launchGender();


    /**
     * Notify when should launch the firstname flow
     */
    j<Boolean> launchFirstName();


    /**
     * Notify when should launch the picture flow
     */
    j<Boolean> launchPicture();


    /**
     * Notify when should launch the match flow
     */
    j<Boolean> launchMatch();


    /**
     * Notify when should launch the gallery intent
     */
    j<Boolean> launchGallery();


    /**
     * Notify when should launch the facebook album picture selection
     */
    j<AccessToken> launchFacebookAlbums();


    /**
     * Notify when should launch the permission location flow
     */
    j<Boolean> launchPermissionLocation();


    /**
     * Notify when should close the permission location flow
     */
    j<Boolean> closePermissionLocationDialog();


    /**
     * Notify to display the loader view
     */
    j<Boolean> displayLoaderView();


    /**
     * Notify to display the location map view with the current address
     */
    j<String> launchLocationMap();


    /**
     * Notify to fetch the current location
     */
    j<Boolean> fetchCurrentLocation();


    /**
     * Notify to ask location permissions to Android OS
     */
    j<Boolean> askLocationPermission();


    /**
     * Notify to check current location setting
     */
    j<Boolean> checkLocationSetting();


    /**
     * Notify to check current gallery permission status
     */
    j<Boolean> checkGalleryPermission();


    /**
     * Notify to ask gallery permission to Android OS
     */
    j<Boolean> askGalleryPermission();


    /**
     * Notify to check current location permission status
     */
    j<Boolean> checkLocationPermission();


    /**
     * Notify to display UCrop to allow user to crop its photo
     */
    j<Uri> launchUCrop();


    /**
     * Notify to launch facebook phone verification
     */
    j<Boolean> launchFacebookPhoneVerification();


    /**
     * Notify to clear activity background
     */
    j<Boolean> clearBackground();

    /**
     * Notify to launch dialog info account reactivated
     */
    j<Boolean> launchDialogInfoAccountReactivated();

    /**
     * Notify to ask for the facebook albums connection
     */
    j<Boolean> askFacebookAlbumsConnection();
}
