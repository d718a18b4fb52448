/*
 * Holds one optional integer from the min_rating_for_cr key, null when absent.
 */
package app.again.android.network.webservices.jsonmodels.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeatureRateProfilesSetupEnvelope(
    @Json(name = "min_rating_for_cr") val minRatingForCr: Int? = null
)
