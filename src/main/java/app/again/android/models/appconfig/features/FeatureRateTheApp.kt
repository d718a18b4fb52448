/*
 * Carries rate-the-app settings as read-only values; every field has a default, so an instance
 * built without arguments is disabled.
 */
package app.again.android.models.appconfig.features

data class FeatureRateTheApp(
    override val isEnable: Boolean = false,
    val numberRateToDisplay: Int = 23,
    val waitTimeAfterYesInDays: Int = 23,
    val waitTimeAfterNoInDays: Int = 12,
    val waitTimeAfterMaybeInDays: Int = 3,
    val dialogType: String = "rocket"
) : Feature()
