/*
 * Carries only an optional enabled flag, left null when the JSON omits it.
 */
package app.again.android.network.webservices.jsonmodels.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeatureDefaultEnvelope(
    @Json(name = "enabled") val enabled: Boolean? = null
)
