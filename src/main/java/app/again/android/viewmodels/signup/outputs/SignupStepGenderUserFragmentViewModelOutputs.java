package app.again.android.viewmodels.signup.outputs;

import io.reactivex.j;

/**
 * Interface for the SignupStepGenderUserFragmentViewModel output notifiers
 */
public interface SignupStepGenderUserFragmentViewModelOutputs {


    /**
     * Notify when should enable the next button after the gender has been selected
     */
    j<Boolean> enableNextButton();


    /**
     * Notify when the signup gender has been updated successfully
     */
    j<Boolean> updateSignupGenderSuccessfully();


}
