package app.again.android.viewmodels.signup.inputs;

/**
 * Interface for the SignupStepPhoneCodeVerifyFragmentViewModel inputs notifiers
 */
public interface SignupStepPhoneCodeVerifyFragmentViewModelInputs {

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
