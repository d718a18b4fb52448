/*
 * Off by default; it also has a user-active display switch and a threshold of 60 minutes by
 * default.
 */
package app.again.android.models.appconfig.features

data class FeatureGetAnotherMatch(
    override val isEnable: Boolean = false,
    val isDisplayUserActiveEnable: Boolean = false,
    val userActiveThresholdInMinutes: Int = 60
) : Feature()
