/*
 * Two navigation streams: next screen with paywall data, or login/signup.
 */
package app.again.android.viewmodels;

import app.again.android.libs.PayWallData;

import io.reactivex.Observable;

public interface SplashScreenViewModelOutputs {
  Observable<PayWallData> launchNextActivity();
  Observable<Boolean> launchLoginSignupFlow();
}
