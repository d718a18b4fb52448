package app.again.android.viewmodels.signup.outputs;

import io.reactivex.j;

import kotlin.h;

/**
 * Interface for the SignupStepPhoneNumberFragmentViewModel output notifiers
 */
public interface SignupStepPhoneNumberFragmentViewModelOutputs {

    /**
     * Notify when should enable the next button after typing some character
     */
    j<Boolean> enableNextButton();


    /**
     * Notify when the signup with phone number has been submitted successfully
     */
    j<Boolean> signupWithPhoneSuccessfully();


    /**
     * Start google phone hint number intent
     */
    j<Boolean> showGoogleHintIntent();

    /**
     * Notify when should submits a formatted phone number
     */
    j<h<String, String>> phoneNumberFormated();


    /**
     * Notify when should submits a formatted phone number example with its corresponding country prefix
     */
    j<h<String, String>> phoneNumberExampleFormated();
}
