/*
 * Moshi JSON model of one option with id, name, text and picture URL; every field is nullable and
 * defaults to null when absent.
 */
package app.again.android.network.webservices.jsonmodels.commons

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TemporaryOptionEnvelope(
        @Json(name = "id")
        val id: String? = null,
        @Json(name = "name")
        val name: String? = null,
        @Json(name = "text")
        val text: String? = null,
        @Json(name = "picture_url")
        val pictureUrl: String? = null
)
