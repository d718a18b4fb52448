/*
 * Contract for the signup step coordinator: report the current state, and observe the state to
 * show next.
 */
package app.again.android.viewmodels.signup.coordinators;

import io.reactivex.Observable;

public interface LoginSignupCoordinatorType {
   void updateCurrentState(State currentState);

   Observable<State> goToNextView();
}
