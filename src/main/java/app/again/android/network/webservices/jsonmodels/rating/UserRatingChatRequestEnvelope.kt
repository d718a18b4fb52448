/*
 * Decodes a chat request reply: an optional show_modale flag and a nested info object, defaulted
 * when its key is absent.
 */
package app.again.android.network.webservices.jsonmodels.rating

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserRatingChatRequestEnvelope(
    @Json(name = "show_modale") val showModale: Boolean? = null,
    @Json(name = "info") val info: UserRatingChatRequestInfoEnvelope = UserRatingChatRequestInfoEnvelope()
)
