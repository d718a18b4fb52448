/*
 * Error streams for failed picture submissions and for timeouts.
 */
package app.again.android.viewmodels.profile.errors;

import app.again.android.network.webservices.jsonmodels.ErrorEnvelope;

import io.reactivex.Observable;

public interface MyPicturesViewModelErrors {
  Observable<ErrorEnvelope> submitPictureError();
  Observable<Boolean> timeOutError();
}
