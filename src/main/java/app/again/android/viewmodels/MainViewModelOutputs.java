package app.again.android.viewmodels;

import io.reactivex.j;

/**
 * Streams that the main screen observes to change tab or badge state.
 */
public interface MainViewModelOutputs {
    /**
     * Emit show rate profiles if has push notification.
     */
    j<Boolean> showRateProfiles();

    /**
     * Emit show connections request if has push notification.
     */
    j<Boolean> showConnections();

    /**
     * Emit show user description if has push notification.
     */
    j<Boolean> showUserDescription();

    /**
     * Emit show user profile if has push notification.
     */
    j<Boolean> showProfile();

    /**
     * Emit boolean to update rating badge.
     */
    j<Boolean> updateRatingNotification();
}
