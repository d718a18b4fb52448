/*
 * Decodes the profile shown in a chat request, keeping distance both as an estimate string and as
 * a whole number of kilometers, with every scalar nullable.
 */
package app.again.android.network.webservices.jsonmodels.rating

import app.again.android.network.webservices.jsonmodels.commons.UserPictureEnvelope
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserRatingChatRequestInfoUserEnvelope(
    @Json(name = "id") val id: String? = null,
    @Json(name = "first_name") val firstName: String? = null,
    @Json(name = "age") val age: Int? = null,
    @Json(name = "gender") val gender: String? = null,
    @Json(name = "distance_estimate") val distanceEstimate: String? = null,
    @Json(name = "distance_in_km") val distanceInKm: Int? = null,
    @Json(name = "pictures") val pictures: List<UserPictureEnvelope> = emptyList()
)
