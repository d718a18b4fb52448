package app.again.android.viewmodels.signup.outputs;

import io.reactivex.Observable;

/**
 * Interface for the SignupStepFirstNameUserFragmentViewModel output notifiers
 */
public interface SignupStepFirstNameUserFragmentViewModelOutputs {

    /**
     * Notify when should enable the next button after the first name has been typed
     */
    Observable<Boolean> enableNextButton();


    /**
     * Notify when the first name has been updated successfully
     */
    Observable<Boolean> updateSignupFirstNameSuccessfully();

}
