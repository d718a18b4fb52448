/*
 * Decodes one entry of FavoriteProfilesEnvelope's likes: the rated user plus an optional given
 * rating, a match permission flag and a chat request price.
 */
package app.again.android.network.webservices.jsonmodels.rating

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FavoriteUserEnvelope(
    @Json(name = "user") val user: UserRatingEnvelope = UserRatingEnvelope(),
    @Json(name = "given_rating") val givenRating: Int? = null,
    @Json(name = "match_allowed") val matchAllowed: Boolean? = null,
    @Json(name = "chat_request_price") val chatRequestPrice: Int? = null
)
