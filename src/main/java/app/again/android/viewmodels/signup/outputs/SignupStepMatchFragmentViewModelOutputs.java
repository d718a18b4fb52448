package app.again.android.viewmodels.signup.outputs;

import app.again.android.models.match.Match;

import io.reactivex.j;

import java.util.List;

/**
 * Interface for the SignupStepMatchFragment ViewModel output notifiers
 */
public interface SignupStepMatchFragmentViewModelOutputs {

    /**
     * Notify when the user should fetch the match profile successfully
     */
    j<List<Match>> fetchMatchSuccessfully();


    /**
     * Notify when the user should start the like message flow
     */
    j<Match> startLikeMessageFlow();


    /**
     * Notify to clear the activity background image
     */
    j<Boolean> clearBackgroundActivity();


    /**
     * Notify when the user should launch the next step fragment successfully
     */
    j<Boolean> launchNextStep();


    /**
     * Notify when the user should try to display the video
     */
    j<Boolean> launchVideo();


    /**
     * Notify to start the title change position animation to new position
     */
    j<Boolean> launchTitleAnimationChangePosition();


    /**
     * Notify when the user should try to display the like help dialog
     */
    j<Match> showLikHelp();


    /**
     * Notify when the user should try to display the pass help dialog
     */
    j<Match> showPassHelp();


    /**
     * Notify to start the title change text and alpha animation
     */
    j<Boolean> launchTitleAnimationChangeTextAndAlpha();


    /**
     * Notify to start the title change alpha animation
     */
    j<Boolean> launchTitleAnimationChangeAlpha();

}
