package app.again.android.viewmodels.signup.outputs;

import app.again.android.models.match.Match;

import io.reactivex.Observable;

import java.util.List;

/**
 * Interface for the SignupStepMatchFragment ViewModel output notifiers
 */
public interface SignupStepMatchFragmentViewModelOutputs {

    /**
     * Notify when the user should fetch the match profile successfully
     */
    Observable<List<Match>> fetchMatchSuccessfully();


    /**
     * Notify when the user should start the like message flow
     */
    Observable<Match> startLikeMessageFlow();


    /**
     * Notify to clear the activity background image
     */
    Observable<Boolean> clearBackgroundActivity();


    /**
     * Notify when the user should launch the next step fragment successfully
     */
    Observable<Boolean> launchNextStep();


    /**
     * Notify when the user should try to display the video
     */
    Observable<Boolean> launchVideo();


    /**
     * Notify to start the title change position animation to new position
     */
    Observable<Boolean> launchTitleAnimationChangePosition();


    /**
     * Notify when the user should try to display the like help dialog
     */
    Observable<Match> showLikHelp();


    /**
     * Notify when the user should try to display the pass help dialog
     */
    Observable<Match> showPassHelp();


    /**
     * Notify to start the title change text and alpha animation
     */
    Observable<Boolean> launchTitleAnimationChangeTextAndAlpha();


    /**
     * Notify to start the title change alpha animation
     */
    Observable<Boolean> launchTitleAnimationChangeAlpha();

}
