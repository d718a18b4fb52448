package app.again.android.viewmodels;

import io.reactivex.Observable;

/**
 * Streams that the main screen observes to change tab or badge state.
 */
public interface MainViewModelOutputs {
    /**
     * Emit show rate profiles if has push notification.
     */
    Observable<Boolean> showRateProfiles();

    /**
     * Emit show connections request if has push notification.
     */
    Observable<Boolean> showConnections();

    /**
     * Emit show user description if has push notification.
     */
    Observable<Boolean> showUserDescription();

    /**
     * Emit show user profile if has push notification.
     */
    Observable<Boolean> showProfile();

    /**
     * Emit boolean to update rating badge.
     */
    Observable<Boolean> updateRatingNotification();
}
