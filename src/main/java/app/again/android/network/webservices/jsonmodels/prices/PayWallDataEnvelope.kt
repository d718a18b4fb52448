/*
 * Moshi model for paywall data that nests a CongratsSubInfoEnvelope under congrats_sub_info; both
 * fields stay null when their keys are absent.
 */
package app.again.android.network.webservices.jsonmodels.prices

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PayWallDataEnvelope(
    @Json(name = "subscriber_state") val subscriberState: String? = null,
    @Json(name = "congrats_sub_info") val congratsSubInfo: CongratsSubInfoEnvelope? = null,
)
