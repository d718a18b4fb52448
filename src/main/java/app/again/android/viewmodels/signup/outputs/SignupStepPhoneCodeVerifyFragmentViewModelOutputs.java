package app.again.android.viewmodels.signup.outputs;

import io.reactivex.Observable;

/**
 * Interface for the SignupStepPhoneCodeVerifyFragmentViewModel output notifiers
 */
public interface SignupStepPhoneCodeVerifyFragmentViewModelOutputs {

    /**
     * Notify when the resend code button should be enabled
     */
    Observable<Boolean> enableResendCodeButton();


    /**
     * Notify when the signup phone number has been verified successfully
     */
    Observable<Boolean> signupPhoneNumberVerified();


    /**
     * Notify when the facebook signup phone number has been verified
     */
    Observable<Boolean> signupPhoneNumberVerifiedFB();


    /**
     * Notify whether should enabled verify button
     */
    Observable<Boolean> enableVerifyButton();


    /**
     * Notify the count down value
     */
    Observable<String> countDown();


    /**
     * Notify when sms code has been retrieved
     */
    Observable<String> codeRetrieve();

}
