/*
 * API error streams for fetching the user and saving the description; ProfileFragmentViewModel
 * feeds both through pipeApiErrorsTo.
 */
package app.again.android.viewmodels.profile.errors;

import app.again.android.network.webservices.jsonmodels.ErrorEnvelope;

import io.reactivex.Observable;

public interface ProfileFragmentViewModelErrors {
  Observable<ErrorEnvelope> fetchUserMeError();
  Observable<ErrorEnvelope> updateDescriptionError();
}
