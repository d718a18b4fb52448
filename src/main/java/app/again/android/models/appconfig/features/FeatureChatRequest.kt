package app.again.android.models.appconfig.features

/**
 * Like FeatureRateProfilesSetup, the config does not switch this one: it keeps its default. The
 * time to live is in seconds (48 hours by default).
 */
data class FeatureChatRequest(
    override val isEnable: Boolean = true,
    val isEstimateDistanceEnable: Boolean = false,
    val timeToLiveInSeconds: Int = 48 * 60 * 60,
    val isMultiPricesEnable: Boolean = false
) : Feature() {

    /**
     * Kotlin's default-argument constructor in the form that FeaturesAdapter calls, as javac
     * can't see Kotlin's own (it is synthetic): each bit set in mask, bit 0 for the first
     * parameter, gives that parameter its default instead of the value passed.
     */
    constructor(
        isEnable: Boolean,
        isEstimateDistanceEnable: Boolean,
        timeToLiveInSeconds: Int,
        isMultiPricesEnable: Boolean,
        mask: Int,
        marker: Nothing?
    ) : this(
        if (mask and 1 != 0) true else isEnable,
        if (mask and 2 != 0) false else isEstimateDistanceEnable,
        if (mask and 4 != 0) 48 * 60 * 60 else timeToLiveInSeconds,
        if (mask and 8 != 0) false else isMultiPricesEnable
    )
}
