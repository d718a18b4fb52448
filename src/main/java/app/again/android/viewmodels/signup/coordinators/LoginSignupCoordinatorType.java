package app.again.android.viewmodels.signup.coordinators;

import io.reactivex.j;

/**
 * Input of the current step and stream of the next step to show.
 */
public interface LoginSignupCoordinatorType {
   void updateCurrentState(State currentState);

   j<State> goToNextView();
}
