/*
 * Wraps the requested user under the info key; an absent user key yields a default user whose
 * fields are null or empty.
 */
package app.again.android.network.webservices.jsonmodels.rating

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserRatingChatRequestInfoEnvelope(
    @Json(name = "user") val user: UserRatingChatRequestInfoUserEnvelope = UserRatingChatRequestInfoUserEnvelope()
)
