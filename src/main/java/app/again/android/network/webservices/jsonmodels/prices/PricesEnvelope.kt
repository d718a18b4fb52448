/*
 * Moshi model for the prices response: credit amounts by key, plan entries, three lists that share
 * the SubscriptionEnvelope shape, and the names of used trial plans.
 */
package app.again.android.network.webservices.jsonmodels.prices

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field, and each value inside credits, may be null, so callers must handle a missing key, a
 * missing list or a null amount separately.
 */
@JsonClass(generateAdapter = true)
data class PricesEnvelope(
    @Json(name = "credits") val credits: Map<String, Int?>? = null,
    @Json(name = "plans") val plans: List<PlanEnvelope>? = null,
    @Json(name = "subscriptions") val subscriptions: List<SubscriptionEnvelope>? = null,
    @Json(name = "subscriptions_trials") val subscriptionsTrials: List<SubscriptionEnvelope>? = null,
    @Json(name = "google_trials") val googleTrials: List<SubscriptionEnvelope>? = null,
    @Json(name = "used_trial_plans") val usedTrialPlans: List<String>? = null,
)
