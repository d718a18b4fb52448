package app.again.android.viewmodels.signup.outputs;

import android.net.Uri;

import app.again.android.libs.PayWallData;

import com.facebook.AccessToken;

import io.reactivex.Observable;

/**
 * Interface for the LoginSignupActivity ViewModel output notifiers
 */
public interface LoginSignupViewModelOutputs {

    /**
     * Notify when should launch the signup flow
     */
    Observable<Boolean> launchSignUpFlow();


    /**
     * Notify when should launch the login flow
     */
    Observable<Boolean> launchLoginFlow();


    /**
     * Notify when should launch the login phone step
     */
    Observable<Boolean> launchLoginPhoneNumberFlow();


    /**
     * Notify when should launch the signup phone step
     */
    Observable<Boolean> launchSignupPhoneNumberFlow();


    /**
     * Notify when should launch the login phone code verify step
     */
    Observable<Boolean> launchLoginPhoneCodeVerify();


    /**
     * Notify when should launch the signup phone code verify step
     */
    Observable<Boolean> launchSignupPhoneCodeVerify();


    /**
     * Notify when should launch the pay wall
     */
    Observable<PayWallData> launchPayWall();


    /**
     * Notify when should launch the date of birth flow
     */
    Observable<Boolean> launchAge();


    /**
     * Notify when should launch the gender flow
     */
    Observable<Boolean> launchGender();


    /**
     * Notify when should launch the firstname flow
     */
    Observable<Boolean> launchFirstName();


    /**
     * Notify when should launch the picture flow
     */
    Observable<Boolean> launchPicture();


    /**
     * Notify when should launch the match flow
     */
    Observable<Boolean> launchMatch();


    /**
     * Notify when should launch the gallery intent
     */
    Observable<Boolean> launchGallery();


    /**
     * Notify when should launch the facebook album picture selection
     */
    Observable<AccessToken> launchFacebookAlbums();


    /**
     * Notify when should launch the permission location flow
     */
    Observable<Boolean> launchPermissionLocation();


    /**
     * Notify when should close the permission location flow
     */
    Observable<Boolean> closePermissionLocationDialog();


    /**
     * Notify to display the loader view
     */
    Observable<Boolean> displayLoaderView();


    /**
     * Notify to display the location map view with the current address
     */
    Observable<String> launchLocationMap();


    /**
     * Notify to fetch the current location
     */
    Observable<Boolean> fetchCurrentLocation();


    /**
     * Notify to ask location permissions to Android OS
     */
    Observable<Boolean> askLocationPermission();


    /**
     * Notify to check current location setting
     */
    Observable<Boolean> checkLocationSetting();


    /**
     * Notify to check current gallery permission status
     */
    Observable<Boolean> checkGalleryPermission();


    /**
     * Notify to ask gallery permission to Android OS
     */
    Observable<Boolean> askGalleryPermission();


    /**
     * Notify to check current location permission status
     */
    Observable<Boolean> checkLocationPermission();


    /**
     * Notify to display UCrop to allow user to crop its photo
     */
    Observable<Uri> launchUCrop();


    /**
     * Notify to launch facebook phone verification
     */
    Observable<Boolean> launchFacebookPhoneVerification();


    /**
     * Notify to clear activity background
     */
    Observable<Boolean> clearBackground();

    /**
     * Notify to launch dialog info account reactivated
     */
    Observable<Boolean> launchDialogInfoAccountReactivated();

    /**
     * Notify to ask for the facebook albums connection
     */
    Observable<Boolean> askFacebookAlbumsConnection();
}
