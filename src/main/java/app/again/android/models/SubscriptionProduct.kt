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
) {

    /**
     * Kotlin's default-argument constructor in the form that SubscriptionProductAdapter calls, as javac
     * can't see Kotlin's own (it is synthetic): each bit set in mask, bit 0 for the first
     * parameter, gives that parameter its default instead of the value passed.
     */
    constructor(
        sku: String?,
        duration: Int,
        displayName: String?,
        isBestValue: Boolean,
        isMostPopular: Boolean,
        isTarget: Boolean,
        crownsPerMonth: Int,
        crownsTrial: Int,
        displayPrice: String?,
        trialPeriod: Int,
        currency: String?,
        priceAmount: Double,
        price: Double,
        isTrialFromGooglePlay: Boolean,
        mask: Int,
        marker: Nothing?
    ) : this(
        sku!!,
        duration,
        displayName!!,
        isBestValue,
        isMostPopular,
        isTarget,
        crownsPerMonth,
        crownsTrial,
        if (mask and 256 != 0) "" else displayPrice!!,
        if (mask and 512 != 0) 0 else trialPeriod,
        if (mask and 1024 != 0) "" else currency!!,
        if (mask and 2048 != 0) 0.0 else priceAmount,
        if (mask and 4096 != 0) 0.0 else price,
        if (mask and 8192 != 0) false else isTrialFromGooglePlay
    )
}
