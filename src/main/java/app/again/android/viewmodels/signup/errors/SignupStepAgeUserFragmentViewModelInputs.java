package app.again.android.viewmodels.signup.errors;

/**
 * Interface for the SignupStepAgeUserFragmentViewModel inputs notifiers
 */
public interface SignupStepAgeUserFragmentViewModelInputs {

    /**
     * Notify when the age user is selected
     */
    void age(String age);


    /**
     * Notify when the next button is clicked
     */
    void onClickNext();
}
