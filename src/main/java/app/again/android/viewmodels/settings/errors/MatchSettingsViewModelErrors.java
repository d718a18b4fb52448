package app.again.android.viewmodels.settings.errors;

import app.again.android.network.webservices.jsonmodels.ErrorEnvelope;

import io.reactivex.Observable;

/**
 * Error stream for the match settings screen.
 */
public interface MatchSettingsViewModelErrors {

    /**
     * @return a error when an throwable is thrown
     */
    Observable<ErrorEnvelope> showErrorToast();

}
