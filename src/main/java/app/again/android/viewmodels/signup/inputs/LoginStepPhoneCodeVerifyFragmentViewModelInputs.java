package app.again.android.viewmodels.signup.inputs;

import app.again.android.ui.fragments.dialogs.InfoDialogFragment;

/**
 * Interface for the LoginStepPhoneCodeVerifyFragment ViewModel inputs notifiers
 */
public interface LoginStepPhoneCodeVerifyFragmentViewModelInputs
        extends InfoDialogFragment.InfoDialogFragmentListener {

    /**
     * Notify when the resend code button is clicked
     */
    void onClickResendCode();


    /**
     * Notify when the next button is clicked
     */
    void onClickNext();


    /**
     * Notify the current code to login with
     */
    void code(String code);


    /**
     * Notify start count down for the activation of the resend code button
     */
    void startCountDownResendCode();

}
