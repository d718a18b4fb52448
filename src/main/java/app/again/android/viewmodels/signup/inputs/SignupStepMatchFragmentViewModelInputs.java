package app.again.android.viewmodels.signup.inputs;

import app.again.android.ui.fragments.dialogs.MatchDialogFragment;

/**
 * Interface for the SignupStepMatchFragment ViewModel inputs notifiers
 */
public interface SignupStepMatchFragmentViewModelInputs
        extends MatchDialogFragment.MatchDialogFragmentListener {

    /**
     * Notify the start of the title change position animation
     */
    void startTitleAnimationChangePosition();



    /**
     * Notify the end of the title change position animation
     */
    void endTitleAnimationChangePosition();


    /**
     * Notify the end of the title change text and alpha animation
     */
    void endTitleAnimationChangeTextAndAlpha();


    /**
     * Notify the end of the title change alpha animation
     */
    void endTitleAnimationChangeAlpha();

    /**
     * Notify the end of the match countdown
     */
    void endCountdownAnimation();

    /**
     * Notify if user retry the create user
     */
    void retryCreateUser();

    /**
     * Notify the create user call
     */
    void createUser();

}
