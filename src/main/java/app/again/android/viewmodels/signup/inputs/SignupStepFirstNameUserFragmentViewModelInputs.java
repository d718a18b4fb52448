package app.again.android.viewmodels.signup.inputs;

/**
 * Interface for the SignupStepFirstNameUserFragmentViewModel inputs notifiers
 */
public interface SignupStepFirstNameUserFragmentViewModelInputs {

    /**
     * Notify the first name typed by the user
     */
    void firstName(String name);


    /**
     * Notify when the next button is clicked
     */
    void onClickNext();
}
