/*
 * Error streams for location updates: API errors, plus Boolean signals for an unauthorized delete
 * and a location that was not found.
 */
package app.again.android.viewmodels.profile.errors;

import app.again.android.network.webservices.jsonmodels.ErrorEnvelope;

import io.reactivex.Observable;

public interface PickLocationViewModelErrors {

  Observable<ErrorEnvelope> updateUserLocationError();

  Observable<Boolean> deleteNotAuthorizedError();

  Observable<Boolean> locationNotFindError();
}
