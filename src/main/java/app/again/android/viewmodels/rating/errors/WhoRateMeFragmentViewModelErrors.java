/*
 * Declares the error output of the who-rate-me fragment view model: one Observable of
 * ErrorEnvelope values.
 */
package app.again.android.viewmodels.rating.errors;

import app.again.android.network.webservices.jsonmodels.ErrorEnvelope;

import io.reactivex.Observable;

public interface WhoRateMeFragmentViewModelErrors {

    /* Outputs */
    Observable<ErrorEnvelope> fetchUserRateMeListError();
}
