package app.again.android.viewmodels.signup.outputs;

import io.reactivex.Observable;

/**
 * Interface for the SignupStepGenderUserFragmentViewModel output notifiers
 */
public interface SignupStepGenderUserFragmentViewModelOutputs {


    /**
     * Notify when should enable the next button after the gender has been selected
     */
    Observable<Boolean> enableNextButton();


    /**
     * Notify when the signup gender has been updated successfully
     */
    Observable<Boolean> updateSignupGenderSuccessfully();


}
