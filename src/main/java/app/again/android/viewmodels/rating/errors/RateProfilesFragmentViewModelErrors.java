/*
 * Declares the error output of the rate-profiles view model: one Observable of ErrorEnvelope
 * values.
 */
package app.again.android.viewmodels.rating.errors;

import app.again.android.network.webservices.jsonmodels.ErrorEnvelope;

import io.reactivex.Observable;

public interface RateProfilesFragmentViewModelErrors {

    /* Outputs */
    Observable<ErrorEnvelope> displayApiErrorMessage();
}
