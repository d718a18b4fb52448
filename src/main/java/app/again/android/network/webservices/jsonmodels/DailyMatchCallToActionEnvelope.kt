/*
 * Moshi JSON model for a daily-match call to action; absent fields fall back to null, or to an
 * empty list for manual_schedule.
 */
package app.again.android.network.webservices.jsonmodels

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DailyMatchCallToActionEnvelope(
        @Json(name = "name")
        val name: String? = null,
        @Json(name = "manual_schedule" )
        val manualSchedule: List<Int> = listOf(),
        @Json(name = "auto_schedule_start_day" )
        val autoScheduleStartDay: Int? = null,
        @Json(name = "auto_periodicity")
        val autoPeriodicity: Int? = null,
        @Json(name = "max_per_day")
        val maxPerDay: Int? = null
)
