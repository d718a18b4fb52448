package app.again.android.viewmodels.rating.errors;

import app.again.android.network.webservices.jsonmodels.ErrorEnvelope;

import io.reactivex.j;

/**
 * Error output of the who-rated-me list fetch.
 */
public interface WhoRateMeFragmentViewModelErrors {

    /* Outputs */
    j<ErrorEnvelope> fetchUserRateMeListError();
}
