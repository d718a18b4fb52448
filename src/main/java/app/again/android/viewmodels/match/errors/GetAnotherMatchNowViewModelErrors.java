/*
 * Declares one stream of ErrorEnvelope values through which an implementing view model reports
 * errors.
 */
package app.again.android.viewmodels.match.errors;

import app.again.android.network.webservices.jsonmodels.ErrorEnvelope;

import io.reactivex.Observable;

public interface GetAnotherMatchNowViewModelErrors {
    Observable<ErrorEnvelope> fetchMatchNowUsersError();
}
