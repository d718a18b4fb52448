package app.again.android.viewmodels.signup.inputs;

/**
 * Interface for the SignupStepGenderUserFragmentViewModel inputs notifiers
 */
public interface SignupStepGenderUserFragmentViewModelInputs {

    /**
     * Notify when the gender selected
     */
    void genderSelected(int genderType, boolean isSelected);


    /**
     * Notify when the next button is clicked
     */
    void onClickNext();

}
