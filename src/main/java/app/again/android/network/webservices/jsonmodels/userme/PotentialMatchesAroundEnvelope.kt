package app.again.android.network.webservices.jsonmodels.userme

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Potential matches region
 */
@JsonClass(generateAdapter = true)
data class PotentialMatchesAroundEnvelope(
    @Json(name = "max_good_matches") val maxGoodMatches: Int = 0
)
