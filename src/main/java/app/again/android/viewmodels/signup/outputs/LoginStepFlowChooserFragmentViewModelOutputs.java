package app.again.android.viewmodels.signup.outputs;

import io.reactivex.Observable;

/**
 * Interface for the LoginStepFlowChooserFragment ViewModel output notifiers
 */
public interface LoginStepFlowChooserFragmentViewModelOutputs {

    /**
     * Notify when should launch the phone number view flow
     */
    Observable<Boolean> launchPhoneNumberFlow();


    /**
     * Notify when should launch the facebook view flow
     */
    Observable<Boolean> launchFacebookFlow();

}
