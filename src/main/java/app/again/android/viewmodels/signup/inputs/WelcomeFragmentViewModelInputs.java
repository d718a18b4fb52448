package app.again.android.viewmodels.signup.inputs;

/**
 * Interface for the WelcomeFragment ViewModel inputs notifiers
 */
public interface WelcomeFragmentViewModelInputs {


    /**
     * Notify when the SignUp button is clicked
     */
    void onClickSignUpButton();


    /**
     * Notify when the Login button is clicked
     */
    void onClickLoginButton();

}
