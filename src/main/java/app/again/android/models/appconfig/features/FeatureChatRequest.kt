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
) : Feature()
