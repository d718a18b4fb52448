/*
 * Feature whose only setting is isEnable, which defaults to false.
 */
package app.again.android.models.appconfig.features

data class FeatureDeleteAccount(override val isEnable: Boolean = false) : Feature()
