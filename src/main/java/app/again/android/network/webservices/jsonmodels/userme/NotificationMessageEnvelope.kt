package app.again.android.network.webservices.jsonmodels.userme

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Notification settings region
 * For new messages
 */
@JsonClass(generateAdapter = true)
data class NotificationMessageEnvelope(
    @Json(name = "email") val email: Boolean = true,
    @Json(name = "app") val app: Boolean = true
)
