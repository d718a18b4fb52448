/*
 * Carries employer and position strings, each nullable and left null when the JSON omits it.
 */
package app.again.android.network.webservices.jsonmodels.commons

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserOccupationEnvelope(

	@Json(name = "employer")
	val employer: String? = null,

	@Json(name = "position")
	val position: String? = null
)
