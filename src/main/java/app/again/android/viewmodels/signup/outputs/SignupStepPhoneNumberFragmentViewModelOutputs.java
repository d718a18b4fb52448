package app.again.android.viewmodels.signup.outputs;

import io.reactivex.Observable;

import kotlin.Pair;

/**
 * Interface for the SignupStepPhoneNumberFragmentViewModel output notifiers
 */
public interface SignupStepPhoneNumberFragmentViewModelOutputs {

    /**
     * Notify when should enable the next button after typing some character
     */
    Observable<Boolean> enableNextButton();


    /**
     * Notify when the signup with phone number has been submitted successfully
     */
    Observable<Boolean> signupWithPhoneSuccessfully();


    /**
     * Start google phone hint number intent
     */
    Observable<Boolean> showGoogleHintIntent();

    /**
     * Notify when should submits a formatted phone number
     */
    Observable<Pair<String, String>> phoneNumberFormated();


    /**
     * Notify when should submits a formatted phone number example with its corresponding country prefix
     */
    Observable<Pair<String, String>> phoneNumberExampleFormated();
}
