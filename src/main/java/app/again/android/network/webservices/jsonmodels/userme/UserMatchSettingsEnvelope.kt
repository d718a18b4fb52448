package app.again.android.network.webservices.jsonmodels.userme

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Match setting region (distance, age, ethnicity, religion)
 */
@JsonClass(generateAdapter = true)
data class UserMatchSettingsEnvelope(
    @Json(name = "distance") val distance: Double? = null,
    @Json(name = "ethnicity") val ethnicity: List<String> = emptyList(),
    @Json(name = "religion") val religion: List<String> = emptyList(),
    @Json(name = "age_min") val ageMin: Int? = null,
    @Json(name = "age_max") val ageMax: Int? = null
)
