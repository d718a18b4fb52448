package app.again.android.models.appconfig.features

/**
 * Unlike the other features, this one defaults to enabled, requiring rating five.
 */
data class FeatureRateProfilesSetup(override val isEnable: Boolean = true,
                                    val minRatingForChatRequest: Int = 5) : Feature() {

    /**
     * Kotlin's default-argument constructor in the form that FeaturesAdapter calls, as javac
     * can't see Kotlin's own (it is synthetic): each bit set in mask, bit 0 for the first
     * parameter, gives that parameter its default instead of the value passed.
     */
    constructor(isEnable: Boolean, minRatingForChatRequest: Int, mask: Int, marker: Nothing?) : this(
        if (mask and 1 != 0) true else isEnable,
        if (mask and 2 != 0) 5 else minRatingForChatRequest
    )
}
