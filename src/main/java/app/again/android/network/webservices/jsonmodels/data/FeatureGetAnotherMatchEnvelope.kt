/*
 * Parses a feature's enabled and display_active flags and its active_threshold integer; any absent
 * key leaves that field null.
 */
package app.again.android.network.webservices.jsonmodels.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeatureGetAnotherMatchEnvelope(
    @Json(name = "enabled") val enabled: Boolean? = null,
    @Json(name = "display_active") val displayActive: Boolean? = null,
    @Json(name = "active_threshold") val activeThreshold: Int? = null
)
