package app.again.android.models

/**
 * Subscription plan offer; price fields default to empty or zero when store pricing is absent.
 */
data class SubscriptionProduct(
    val sku: String,
    val duration: Int,
    val displayName: String,
    val isBestValue: Boolean,
    val isMostPopular: Boolean,
    val isTarget: Boolean,
    val crownsPerMonth: Int,
    val crownsTrial: Int,
    val displayPrice: String = "",
    val trialPeriod: Int = 0,
    val currency: String = "",
    val priceAmount: Double = 0.0,
    val price: Double = 0.0,
    val isTrialFromGooglePlay: Boolean = false
)
