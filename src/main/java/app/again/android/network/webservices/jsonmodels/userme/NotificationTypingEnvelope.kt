package app.again.android.network.webservices.jsonmodels.userme

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Notification settings region
 * For new "typing" by connections
 */
@JsonClass(generateAdapter = true)
data class NotificationTypingEnvelope(
    @Json(name = "email") val email: Boolean = true,
    @Json(name = "app") val app: Boolean = true
)
