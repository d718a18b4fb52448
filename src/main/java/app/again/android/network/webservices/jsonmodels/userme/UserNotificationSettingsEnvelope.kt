/*
 * Groups four nested notification-setting objects, each decoded by Moshi under its own key.
 */
package app.again.android.network.webservices.jsonmodels.userme

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A missing key yields that envelope's no-argument default, so the enclosing result's default
 * constructor can build this whole tree without any JSON.
 */
@JsonClass(generateAdapter = true)
data class UserNotificationSettingsEnvelope(
        @Json(name = "message")
        val message: NotificationMessageEnvelope = NotificationMessageEnvelope(),

        @Json(name = "connection")
        val connection: NotificationConnectionEnvelope = NotificationConnectionEnvelope(),

        @Json(name = "match")
        val match: NotificationMatchEnvelope = NotificationMatchEnvelope(),

        @Json(name = "typing")
        val typing: NotificationTypingEnvelope = NotificationTypingEnvelope()
)
