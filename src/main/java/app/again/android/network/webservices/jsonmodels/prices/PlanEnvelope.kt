/*
 * Moshi model for one entry in the plans list of PricesEnvelope; every field is nullable and
 * defaults to null, so an absent or null key leaves that field null.
 */
package app.again.android.network.webservices.jsonmodels.prices

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlanEnvelope(
    @Json(name = "name") val name: String? = null,
    @Json(name = "credit") val credit: Int? = null,
    @Json(name = "caption") val caption: String? = null,
    @Json(name = "display_name") val displayName: String? = null,
)
