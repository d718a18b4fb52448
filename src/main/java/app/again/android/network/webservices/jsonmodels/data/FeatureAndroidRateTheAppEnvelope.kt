/*
 * Holds an enabled flag, a display count, three wait times and a dialog type under the snake_case
 * JSON names given by @Json.
 */
package app.again.android.network.webservices.jsonmodels.data

import com.squareup.moshi.Json

/**
 * Every field is nullable and defaults to null, so a missing key leaves that field null.
 */
data class FeatureAndroidRateTheAppEnvelope(

        @Json(name = "enabled")
        val enabled: Boolean? = null,

        @Json(name = "nb_rate_to_display")
        val nbRateToDisplay: Int? = null,

        @Json(name = "wait_time_after_yes")
        val waitTimeAfterYes: Int? = null,

        @Json(name = "wait_time_after_no")
        val waitTimeAfterNo: Int? = null,

        @Json(name = "wait_time_after_maybe")
        val waitTimeAfterMaybe: Int? = null,

        @Json(name = "dialog_type")
        val dialogType: String? = null,
)
