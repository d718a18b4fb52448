/*
 * Holds one user's profile as decoded from a rating JSON payload: id, first name, age, gender,
 * distance as both an estimate string and whole kilometres, pictures, chat request details and a
 * chat request price.
 */
package app.again.android.network.webservices.jsonmodels.rating

import app.again.android.network.webservices.jsonmodels.commons.UserPictureEnvelope
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property has a default, so a key missing from the JSON keeps it; pictures and chatRequest
 * fall back to an empty list and a default envelope instead of null.
 */
@JsonClass(generateAdapter = true)
data class UserRatingEnvelope(
        @Json(name = "id") val id: String? = null,
        @Json(name = "first_name") val firstName: String? = null,
        @Json(name = "age") val age: Int? = null,
        @Json(name = "gender") val gender: String? = null,
        @Json(name = "distance_estimate") val distanceEstimate: String? = null,
        @Json(name = "distance_in_km") val distanceInKm: Int? = null,
        @Json(name = "pictures") val pictures: List<UserPictureEnvelope> = emptyList(),
        @Json(name = "chat_request") val chatRequest: UserRatingChatRequestEnvelope = UserRatingChatRequestEnvelope(),
        @Json(name = "chat_request_price") val chatRequestPrice: Int? = null
)
