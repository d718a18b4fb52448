/*
 * Maps a JSON object whose temporary_profile_options key holds the option envelope; an absent key
 * yields an empty envelope.
 */
package app.again.android.network.webservices.jsonmodels.commons

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TemporaryProfileOptionsBody(

	@Json(name = "temporary_profile_options")
	val temporaryProfileOptionsEnvelope: TemporaryProfileOptionsEnvelope = TemporaryProfileOptionsEnvelope()
)
