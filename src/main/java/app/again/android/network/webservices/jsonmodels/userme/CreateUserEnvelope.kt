package app.again.android.network.webservices.jsonmodels.userme

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * API response for user creation
 */
@JsonClass(generateAdapter = true)
data class CreateUserEnvelope(
    @Json(name = "user") val user: UserMeEnvelope = UserMeEnvelope(),
    @Json(name = "token") val token: String = ""
)
