/*
 * Feature with no setting but isEnable, which is false by default.
 */
package app.again.android.models.appconfig.features

data class FeatureDisplayEthnicities(override val isEnable: Boolean = false) : Feature()
