/*
 * Single input: each call starts one splash load pass.
 */
package app.again.android.viewmodels;

public interface SplashScreenViewModelInputs {
  void fetchNeededDatas();
}
