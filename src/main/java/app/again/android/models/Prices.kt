/*
 * Groups credit amounts keyed by string with in-app, subscription and trial product lists and used
 * trial SKUs. An omitted argument gives an empty collection.
 */
package app.again.android.models

data class Prices(
        val credits: Map<String, Int> = mapOf(),
        val inAppProducts: List<InAppProduct> = listOf(),
        val subscriptionProducts: List<SubscriptionProduct> = listOf(),
        val subscriptionTrialProducts: List<SubscriptionProduct> = listOf(),
        val subscriptionTrialOnStoreProducts: List<SubscriptionProduct> = listOf(),
        val skusSubscriptionTrialUsed: List<String> = listOf()
)
