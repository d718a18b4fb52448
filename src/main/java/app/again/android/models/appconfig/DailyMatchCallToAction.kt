/*
 * Describes a daily-match call to action: its type, the manual schedule days, the automatic
 * schedule values and a per-day cap.
 */
package app.again.android.models.appconfig

import app.again.android.libs.calltoactions.CallToActionType

data class DailyMatchCallToAction (
    val type: CallToActionType = CallToActionType.INSTANT_MATCH,
    val manuelScheduleInDays: List<Int> = emptyList(),
    val autoScheduleStartAtInDays: Int = 0,
    val autoScheduleInDays: Int = 0,
    val maxPerDay: Int = 0
)
