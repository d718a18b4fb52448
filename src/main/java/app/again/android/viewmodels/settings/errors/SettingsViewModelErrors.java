package app.again.android.viewmodels.settings.errors;

import app.again.android.network.webservices.jsonmodels.ErrorEnvelope;

import io.reactivex.j;

/**
 * Server error streams for the settings screen, one per request, so each failure can be reported
 * on its own.
 */
public interface SettingsViewModelErrors {

    /**
     * @return error emission when a server side error occurs when disabling user from server
     */
    j<ErrorEnvelope> disableUserError();

    /**
     * @return error emission when a server side error occurs when fetching user me from server
     */
    j<ErrorEnvelope> fetchUserMeError();

    /**
     * @return error emission when a server side error occurs when patching user from server
     */
    j<ErrorEnvelope> updateSettingsNotificationsError();

    /**
     * @return error emission when a server side error occurs when patching user from server
     */
    j<ErrorEnvelope> updateSettingsEmailError();

    /**
     * @return error emission when a server side error occurs when deleting account from server
     */
    j<ErrorEnvelope> deleteAccountError();
}
