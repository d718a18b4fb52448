/*
 * Moshi JSON model pairing a school type with a school name, each null when absent from the JSON.
 */
package app.again.android.network.webservices.jsonmodels.commons

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EducationEnvelope(
        @Json(name = "school_type")
        val schoolType: String? = null,
        @Json(name = "school_name")
        val schoolName: String? = null
)
