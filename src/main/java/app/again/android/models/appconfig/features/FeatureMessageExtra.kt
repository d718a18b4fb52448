/*
 * Feature with a charm switch beside isEnable; both default to false.
 */
package app.again.android.models.appconfig.features

data class FeatureMessageExtra(
    override val isEnable: Boolean = false,
    val isCharmEnable: Boolean = false
    ) : Feature()
