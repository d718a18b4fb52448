/*
 * Unlock-feature settings; isEnable overrides the Feature base and defaults to false.
 */
package app.again.android.models.appconfig.features

data class FeatureUnlockFeatures(
    override val isEnable: Boolean = false,
    val autoUnlockInMinutes: Int = 120,
    val numberItemsMandatory: Int = 2
) : Feature()
