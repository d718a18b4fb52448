package app.again.android.viewmodels.signup.inputs;

/**
 * Interface for the LoginStepFlowChooserFragment ViewModel inputs notifiers
 */
public interface LoginStepFlowChooserFragmentViewModelInputs {

    /**
     * Notify when the phone number button is clicked
     */
    void onClickPhoneLoginButton();


    /**
     * Notify when the facebook button is clicked
     */
    void onClickFacebookLoginButton();

}
