/*
 * Decodes a batch of users to rate with a shared base_url, a next_state string and a
 * has_rated_today flag, each null when missing.
 */
package app.again.android.network.webservices.jsonmodels.rating

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RatingEnvelope(
    @Json(name = "users") val users: List<UserRatingEnvelope> = emptyList(),
    @Json(name = "base_url") val baseUrl: String? = null,
    @Json(name = "next_state") val nextState: String? = null,
    @Json(name = "has_rated_today") val hasRatedToday: Boolean? = null
)
