package app.again.android.models.appconfig.features

/**
 * Unlike the other features, this one defaults to enabled, requiring rating five.
 */
data class FeatureRateProfilesSetup(override val isEnable: Boolean = true,
                                    val minRatingForChatRequest: Int = 5) : Feature()
