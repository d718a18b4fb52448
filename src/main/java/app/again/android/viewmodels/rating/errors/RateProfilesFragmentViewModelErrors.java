package app.again.android.viewmodels.rating.errors;

import app.again.android.network.webservices.jsonmodels.ErrorEnvelope;

import io.reactivex.j;

/**
 * Error outputs of the rate-profiles screen.
 */
public interface RateProfilesFragmentViewModelErrors {

    /* Outputs */
    j<ErrorEnvelope> displayApiErrorMessage();
}
