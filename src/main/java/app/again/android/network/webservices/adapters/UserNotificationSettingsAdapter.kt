/*
 * Converts notification settings in both directions between the UserNotificationSettings model and
 * its envelope. Each of the four categories (message, connection, match, typing) goes through its
 * own adapter.
 */
package app.again.android.network.webservices.adapters;

import app.again.android.models.UserNotificationSettings;
import app.again.android.network.webservices.jsonmodels.userme.UserNotificationSettingsEnvelope;

object UserNotificationSettingsAdapter {

    /**
     * Arguments are passed by position, so their order has to follow the UserNotificationSettings
     * constructor. Swapping two categories of the same type would compile without error.
     */
    @JvmStatic
    fun fromJson(userNotificationSettingsEnvelope: UserNotificationSettingsEnvelope) =
            UserNotificationSettings(
                    NotificationMessageAdapter.fromJson(userNotificationSettingsEnvelope.message),
                    NotificationConnectionAdapter.fromJson(userNotificationSettingsEnvelope.connection),
                    NotificationMatchAdapter.fromJson(userNotificationSettingsEnvelope.match),
                    NotificationTypingAdapter.fromJson(userNotificationSettingsEnvelope.typing)
            )

    /**
     * Mirrors fromJson and passes the four categories to the envelope constructor by position, in
     * the same order.
     */
    @JvmStatic
    fun toJson(userNotificationSettings: UserNotificationSettings) =
            UserNotificationSettingsEnvelope(
                    NotificationMessageAdapter.toJson(userNotificationSettings.message),
                    NotificationConnectionAdapter.toJson(userNotificationSettings.connection),
                    NotificationMatchAdapter.toJson(userNotificationSettings.match),
                    NotificationTypingAdapter.toJson(userNotificationSettings.typing)
            )

}
