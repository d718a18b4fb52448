package app.again.android.viewmodels.signup.inputs;

/**
 * Interface for the LoginStepPhoneNumberFragment ViewModel inputs notifiers
 */
public interface LoginStepPhoneNumberFragmentViewModelInputs {

    /**
     * Notify when the next button is clicked
     */
    void onClickNext();


    /**
     * Notify the current phone number to login with
     */
    void phoneNumber(String phone);


    /**
     * Notify the country prefix for the phone number
     */
    void countryPrefix(String prefix);


    /**
     * Notify should display the hint google phone number prediction
     */
    void shouldDisplayGooglePhonePrediction();

    /**
     * Notify should init the phone number example
     */
    void initExamplePhoneNumber();
}
