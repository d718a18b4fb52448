/*
 * Carries a longitude and latitude pair as nullable doubles, so either coordinate may be missing
 * or null.
 */
package app.again.android.network.webservices.jsonmodels.commons

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserLocationEnvelope(

	@Json(name = "lon")
	val lon: Double? = null,

	@Json(name = "lat")
	val lat: Double? = null
)
