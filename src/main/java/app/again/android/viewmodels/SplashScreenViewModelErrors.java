/*
 * Error view of the splash view model; it declares no members.
 */
package app.again.android.viewmodels;

public interface SplashScreenViewModelErrors {

}
