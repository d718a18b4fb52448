/*
 * Holds the list_of_option_items array of TemporaryProfileOptionEnvelope entries, decoding to an
 * empty list when the key is absent.
 */
package app.again.android.network.webservices.jsonmodels.commons

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TemporaryProfileOptionsEnvelope(

	@Json(name = "list_of_option_items")
	val listOfOptionItems: List<TemporaryProfileOptionEnvelope> = emptyList()
)
