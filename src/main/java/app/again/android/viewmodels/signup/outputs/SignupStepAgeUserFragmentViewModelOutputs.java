package app.again.android.viewmodels.signup.outputs;

import io.reactivex.Observable;

/**
 * Interface for the SignupStepAgeUserFragmentViewModel output notifiers
 */
public interface SignupStepAgeUserFragmentViewModelOutputs {

    /**
     * Notify when should enable the next button after the birth date has been selected
     */
    Observable<Boolean> enableNextButton();


    /**
     * Notify when the signup age has been updated successfully
     */
    Observable<Boolean> updateAgeSuccessfully();

}
