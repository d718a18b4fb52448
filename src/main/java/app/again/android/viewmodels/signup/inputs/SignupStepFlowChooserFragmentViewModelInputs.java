package app.again.android.viewmodels.signup.inputs;

/**
 * Interface for the SignupStepFlowChooserFragment ViewModel inputs notifiers
 */
public interface SignupStepFlowChooserFragmentViewModelInputs {

    /**
     * Notify when the phone number button is clicked
     */
    void onClickPhoneSignupButton();


    /**
     * Notify when the facebook button is clicked
     */
    void onClickFacebookSignupButton();

}
