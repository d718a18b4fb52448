package app.again.android.viewmodels.signup.outputs;

import io.reactivex.Observable;

/**
 * Interface for the LoginStepPhoneCodeVerifyFragment ViewModel output notifiers
 */
public interface LoginStepPhoneCodeVerifyFragmentViewModelOutputs {

    /**
     * Notify when the resend code button should be enabled
     */
    Observable<Boolean> enableResendCodeButton();


    /**
     * Notify when the login phone number has been verified successfully
     */
    Observable<Boolean> codeVerifySuccessfully();


    /**
     * Notify whether should enabled verify button
     */
    Observable<Boolean> enableVerifyButton();


    /**
     * Notify the count down value
     */
    Observable<String> countDown();

    /**
     * Notify to display a dialog to the user with the account reactivated message
     */
    Observable<Boolean> showDialogAccountReactivated();


    /**
     * Notify when sms code has been retrieved
     */
    Observable<String> codeRetrieve();

}
