package app.again.android.viewmodels.profile.errors;

import app.again.android.network.webservices.jsonmodels.ErrorEnvelope;

import io.reactivex.j;

/**
 * Errors from updating or deleting the user location and from failed location lookups.
 */
public interface PickLocationViewModelErrors {

  j<ErrorEnvelope> updateUserLocationError();

  j<Boolean> deleteNotAuthorizedError();

  j<Boolean> locationNotFindError();
}
