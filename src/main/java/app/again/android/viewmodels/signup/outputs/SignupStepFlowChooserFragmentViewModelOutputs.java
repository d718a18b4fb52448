package app.again.android.viewmodels.signup.outputs;

import io.reactivex.j;

/**
 * Interface for the SignupStepFlowChooserFragment ViewModel output notifiers
 */
public interface SignupStepFlowChooserFragmentViewModelOutputs {

    /**
     * Notify when should launch the phone number view flow
     */
    j<Boolean> launchPhoneNumberFlow();


    /**
     * Notify when should launch the facebook view flow
     */
    j<Boolean> launchFacebookFlow();

}
