/*
 * Decodes a distance object whose km key carries whole kilometres, left null when the key is
 * absent.
 */
package app.again.android.network.webservices.jsonmodels.rating

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WhoRatedMeUserDistanceEnvelope(
        @Json(name = "km") val km: Int? = null
)
