/*
 * A single stream of API error envelopes for the location-map view model.
 */
package app.again.android.viewmodels.profile.errors;

import app.again.android.network.webservices.jsonmodels.ErrorEnvelope;

import io.reactivex.Observable;

public interface PickLocationMapViewModelErrors {
  Observable<ErrorEnvelope> onApiErrorOccur();
}
