package app.again.android.viewmodels.signup.outputs;

import io.reactivex.j;

/**
 * Interface for the LoginStepFlowChooserFragment ViewModel output notifiers
 */
public interface LoginStepFlowChooserFragmentViewModelOutputs {

    /**
     * Notify when should launch the phone number view flow
     */
    j<Boolean> launchPhoneNumberFlow();


    /**
     * Notify when should launch the facebook view flow
     */
    j<Boolean> launchFacebookFlow();

}
