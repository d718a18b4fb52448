/*
 * Decodes a favorites response: a list of liked entries, empty when the key is absent, plus an
 * optional base_url.
 */
package app.again.android.network.webservices.jsonmodels.rating

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FavoriteProfilesEnvelope(
    @Json(name = "likes") val likes: List<FavoriteUserEnvelope> = emptyList(),
    @Json(name = "base_url") val baseUrl: String? = null
)
