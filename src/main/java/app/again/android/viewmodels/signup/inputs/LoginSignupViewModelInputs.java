package app.again.android.viewmodels.signup.inputs;

import android.content.Context;

import app.again.android.ui.fragments.dialogs.InfoDialogFragment;
import app.again.android.ui.fragments.signup.LoginStepFlowChooserFragment;
import app.again.android.ui.fragments.signup.LoginStepPhoneCodeVerifyFragment;
import app.again.android.ui.fragments.signup.LoginStepPhoneNumberFragment;
import app.again.android.ui.fragments.signup.PermissionLocationDialogFragment;
import app.again.android.ui.fragments.signup.SignupStepAgeUserFragment;
import app.again.android.ui.fragments.signup.SignupStepFirstNameUserFragment;
import app.again.android.ui.fragments.signup.SignupStepFlowChooserFragment;
import app.again.android.ui.fragments.signup.SignupStepGenderUserFragment;
import app.again.android.ui.fragments.signup.SignupStepMatchFragment;
import app.again.android.ui.fragments.signup.SignupStepPhoneCodeVerifyFragment;
import app.again.android.ui.fragments.signup.SignupStepPhoneNumberFragment;
import app.again.android.ui.fragments.signup.SignupStepPictureUserFragment;
import app.again.android.ui.fragments.signup.WelcomeFragment;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Interface for the LoginSignupActivity ViewModel inputs notifiers
 */
public interface LoginSignupViewModelInputs
        extends InfoDialogFragment.InfoDialogFragmentListener,
        LoginStepFlowChooserFragment.Delegate,
        LoginStepPhoneCodeVerifyFragment.Delegate,
        LoginStepPhoneNumberFragment.Delegate,
        PermissionLocationDialogFragment.Delegate,
        SignupStepAgeUserFragment.Delegate,
        SignupStepFirstNameUserFragment.Delegate,
        SignupStepFlowChooserFragment.Delegate,
        SignupStepGenderUserFragment.Delegate,
        SignupStepMatchFragment.Delegate,
        SignupStepPhoneCodeVerifyFragment.Delegate,
        SignupStepPhoneNumberFragment.Delegate,
        SignupStepPictureUserFragment.Delegate,
        WelcomeFragment.Delegate,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {


    /**
     * Notify the activity context
     */
    void activityContext(Context context);


    /**
     * Notify when the location settings are satisfied
     */
    void locationSettingsSatisfied();


    /**
     * Notify when the location has been fetched
     */
    void fetchLocationSuccess(double latitude, double longitude);


    /**
     * Notify when the location could not be fetched
     */
    void fetchLocationFailure();


    /**
     * Notify when the location permission has been granted
     */
    void locationPermissionGranted();


    /**
     * Notify when the location permission has been denied
     */
    void locationPermissionDenied();


    /**
     * Notify when the location permission was previously granted
     */
    void locationPermissionPreviouslyGranted();


    /**
     * Notify when the location permission is not yet been granted not denied
     */
    void locationPermissionNotYetGranted();

    /**
     * Notify when the gallery permission has been granted
     */
    void galleryPermissionGranted();


    /**
     * Notify when the gallery permission has been denied
     */
    void galleryPermissionDenied();


    /**
     * Notify when the gallery permission was previously granted
     */
    void galleryPermissionPreviouslyGranted();


    /**
     * Notify when the gallery permission is not yet been granted not denied
     */
    void galleryPermissionNotYetGranted();

    /**
     * Notify when the sms code retriever has failed
     */
    void smsRetrieverOnFailure(Exception e);

}
