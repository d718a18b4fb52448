/*
 * Moshi model for a JSON object of subscription details, parsed through an adapter that Moshi
 * generates at build time.
 */
package app.again.android.network.webservices.jsonmodels.prices

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Absent keys fall back to null or 0, but an explicit JSON null for a non-nullable number makes
 * the generated adapter throw.
 */
@JsonClass(generateAdapter = true)
data class CongratsSubInfoEnvelope(
    @Json(name = "sub_type") val subType: String? = null,
    @Json(name = "crowns_given") val crownsGiven: Int = 0,
    @Json(name = "crowns_per_month") val crownsPerMonth: Int = 0,
    @Json(name = "end_of_sub_date") val endOfSubDate: Long = 0L,
)
