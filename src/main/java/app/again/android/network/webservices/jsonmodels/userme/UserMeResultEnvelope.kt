/*
 * Holds one decoded JSON object: a nested user object, nested notification settings and several
 * flags and numbers, with snake_case keys mapped onto Kotlin properties through Moshi.
 */
package app.again.android.network.webservices.jsonmodels.userme

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi's generated adapter gives any absent key the default shown, such as false, 0 or an empty
 * nested object; a JSON null for a non-nullable property fails decoding, while passedReason
 * accepts null.
 */
@JsonClass(generateAdapter = true)
data class UserMeResultEnvelope(
    @Json(name = "user")
    val user: UserMeEnvelope = UserMeEnvelope(),

    @Json(name = "notifications")
    val notifications: UserNotificationSettingsEnvelope = UserNotificationSettingsEnvelope(),

    @Json(name = "will_be_matched")
    val willBeMatched: Boolean = false,

    @Json(name = "pending_validation")
    val pendingValidation: Boolean = false,

    @Json(name = "passed_reason")
    val passedReason: String? = null,

    @Json(name = "is_fb_processing")
    val isFbProcessing: Boolean = false,

    @Json(name = "has_rated_today")
    val hasRatedToday: Boolean = false,

    @Json(name = "quality_ratio")
    val qualityRatio: Float = 0f,

    @Json(name = "ms_level")
    val msLevel: Int = 0,

    @Json(name = "base_url")
    val baseUrl: String = "",

    @Json(name = "next_vip_match_at")
    val nextVipMatchAt: Long = 0L
)
