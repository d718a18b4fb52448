/*
 * Moshi model for one subscription option, shared by the subscriptions, subscriptions_trials and
 * google_trials lists of PricesEnvelope.
 */
package app.again.android.network.webservices.jsonmodels.prices

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The best_value, most_popular and target flags are nullable Booleans, so an absent flag reads as
 * null rather than false, and each caller picks its own default.
 */
@JsonClass(generateAdapter = true)
data class SubscriptionEnvelope(
    @Json(name = "name") val name: String? = null,
    @Json(name = "duration") val duration: Int? = null,
    @Json(name = "display_name") val displayName: String? = null,
    @Json(name = "best_value") val bestValue: Boolean? = null,
    @Json(name = "most_popular") val mostPopular: Boolean? = null,
    @Json(name = "target") val target: Boolean? = null,
    @Json(name = "crowns_per_month") val crownsPerMonth: Int? = null,
    @Json(name = "crowns_trial") val crownsTrial: Int? = null,
)
