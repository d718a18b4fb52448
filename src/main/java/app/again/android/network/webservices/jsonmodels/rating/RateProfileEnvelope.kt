/*
 * Decodes a rating reply holding only an optional quality_ratio, null when absent.
 */
package app.again.android.network.webservices.jsonmodels.rating

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RateProfileEnvelope(
    @Json(name = "quality_ratio") val qualityRatio: Float? = null
)
