package app.again.android.viewmodels.signup.outputs;

import io.reactivex.j;

/**
 * Interface for the LoginStepPhoneCodeVerifyFragment ViewModel output notifiers
 */
public interface LoginStepPhoneCodeVerifyFragmentViewModelOutputs {

    /**
     * Notify when the resend code button should be enabled
     */
    j<Boolean> enableResendCodeButton();


    /**
     * Notify when the login phone number has been verified successfully
     */
    j<Boolean> codeVerifySuccessfully();


    /**
     * Notify whether should enabled verify button
     */
    j<Boolean> enableVerifyButton();


    /**
     * Notify the count down value
     */
    j<String> countDown();

    /**
     * Notify to display a dialog to the user with the account reactivated message
     */
    j<Boolean> showDialogAccountReactivated();


    /**
     * Notify when sms code has been retrieved
     */
    j<String> codeRetrieve();

}
