/*
 * Decodes one message extra from JSON through a Moshi-generated adapter, and any key absent from
 * the payload takes the default below.
 */
package app.again.android.network.webservices.jsonmodels.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A missing price reads as 1, not 0, while a missing increase reads as 0.
 */
@JsonClass(generateAdapter = true)
data class MessageExtraEnvelope(
    @Json(name = "id") val id: String = "",
    @Json(name = "active") val active: Boolean = false,
    @Json(name = "name") val name: String = "",
    @Json(name = "price") val price: Int = 1,
    @Json(name = "picture_url") val pictureUrl: String = "",
    @Json(name = "increase") val increase: Int = 0
)
