package app.again.android.viewmodels.settings.errors;

import app.again.android.network.webservices.jsonmodels.ErrorEnvelope;

import io.reactivex.Observable;

/**
 * Server error streams for the settings screen, one per request, so each failure can be reported
 * on its own.
 */
public interface SettingsViewModelErrors {

    /**
     * @return error emission when a server side error occurs when disabling user from server
     */
    Observable<ErrorEnvelope> disableUserError();

    /**
     * @return error emission when a server side error occurs when fetching user me from server
     */
    Observable<ErrorEnvelope> fetchUserMeError();

    /**
     * @return error emission when a server side error occurs when patching user from server
     */
    Observable<ErrorEnvelope> updateSettingsNotificationsError();

    /**
     * @return error emission when a server side error occurs when patching user from server
     */
    Observable<ErrorEnvelope> updateSettingsEmailError();

    /**
     * @return error emission when a server side error occurs when deleting account from server
     */
    Observable<ErrorEnvelope> deleteAccountError();
}
