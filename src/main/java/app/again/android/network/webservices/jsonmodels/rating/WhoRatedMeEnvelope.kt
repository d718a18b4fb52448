/*
 * Decodes a payload holding a list of WhoRatedMeUserEnvelope entries plus a base URL; a missing
 * users key yields an empty list.
 */
package app.again.android.network.webservices.jsonmodels.rating

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WhoRatedMeEnvelope(
        @Json(name = "users") val users: List<WhoRatedMeUserEnvelope> = emptyList(),
        @Json(name = "base_url") val baseUrl: String? = null
)
