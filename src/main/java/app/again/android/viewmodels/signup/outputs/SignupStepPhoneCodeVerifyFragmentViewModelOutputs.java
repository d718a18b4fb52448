package app.again.android.viewmodels.signup.outputs;

import io.reactivex.j;

/**
 * Interface for the SignupStepPhoneCodeVerifyFragmentViewModel output notifiers
 */
public interface SignupStepPhoneCodeVerifyFragmentViewModelOutputs {

    /**
     * Notify when the resend code button should be enabled
     */
    j<Boolean> enableResendCodeButton();


    /**
     * Notify when the signup phone number has been verified successfully
     */
    j<Boolean> signupPhoneNumberVerified();


    /**
     * Notify when the facebook signup phone number has been verified
     */
    j<Boolean> signupPhoneNumberVerifiedFB();


    /**
     * Notify whether should enabled verify button
     */
    j<Boolean> enableVerifyButton();


    /**
     * Notify the count down value
     */
    j<String> countDown();


    /**
     * Notify when sms code has been retrieved
     */
    j<String> codeRetrieve();

}
