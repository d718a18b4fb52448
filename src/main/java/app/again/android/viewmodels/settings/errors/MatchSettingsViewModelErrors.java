package app.again.android.viewmodels.settings.errors;

import app.again.android.network.webservices.jsonmodels.ErrorEnvelope;

import io.reactivex.j;

/**
 * Error stream for the match settings screen.
 */
public interface MatchSettingsViewModelErrors {

    /**
     * @return a error when an throwable is thrown
     */
    j<ErrorEnvelope> showErrorToast();

}
