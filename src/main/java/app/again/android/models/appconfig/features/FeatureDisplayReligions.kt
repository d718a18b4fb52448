/*
 * Feature holding just isEnable, which stays false unless set.
 */
package app.again.android.models.appconfig.features

data class FeatureDisplayReligions(override val isEnable: Boolean = false) : Feature()
