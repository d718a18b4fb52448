/*
 * Reads an optional enabled flag and two optional integers, automatic_unlock and nb_items; Moshi
 * leaves each missing key's field null.
 */
package app.again.android.network.webservices.jsonmodels.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeatureUnlockFeaturesEnvelope(
    @Json(name = "enabled") val enabled: Boolean? = null,
    @Json(name = "automatic_unlock") val automaticUnlock: Int? = null,
    @Json(name = "nb_items") val nbItems: Int? = null
)
