/*
 * Holds an optional enabled flag and separate call-to-action lists for men and women, read by a
 * Moshi-generated adapter; absent list keys fall back to empty lists rather than null.
 */
package app.again.android.network.webservices.jsonmodels.data

import app.again.android.network.webservices.jsonmodels.DailyMatchCallToActionEnvelope
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeatureDailyMatchCallToActionEnvelope(
    @Json(name = "enabled") val enabled: Boolean? = null,
    @Json(name = "call_to_actions_men") val callToActionsMen: List<DailyMatchCallToActionEnvelope> = emptyList(),
    @Json(name = "call_to_actions_women") val callToActionsWomen: List<DailyMatchCallToActionEnvelope> = emptyList()
)
