/*
 * Decodes one entry pairing a UserRatingEnvelope with a given rating, a button display flag, a
 * nested distance object and a chat request price.
 */
package app.again.android.network.webservices.jsonmodels.rating

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Unlike the other nullable fields, chatRequestPrice becomes 0 when its key is missing, while an
 * explicit JSON null still gives null.
 */
@JsonClass(generateAdapter = true)
data class WhoRatedMeUserEnvelope(
        @Json(name = "user") val user: UserRatingEnvelope = UserRatingEnvelope(),
        @Json(name = "rating_given") val ratingGiven: Int? = null,
        @Json(name = "display_buttons") val displayButtons: Boolean? = null,
        @Json(name = "distance") val distance: WhoRatedMeUserDistanceEnvelope = WhoRatedMeUserDistanceEnvelope(),
        @Json(name = "chat_request_price") val chatRequestPrice: Int? = 0
)
