package app.again.android.viewmodels.signup.outputs;

import io.reactivex.Observable;

import kotlin.Pair;

/**
 * Interface for the LoginStepPhoneNumberFragment ViewModel output notifiers
 */
public interface LoginStepPhoneNumberFragmentViewModelOutputs {

    /**
     * Notify when should enable the next button after typing some character
     */
    Observable<Boolean> enableNextButton();


    /**
     * Notify when the login with phone number has been submitted successfully
     */
    Observable<Boolean> loginWithPhoneSuccessfully();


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
