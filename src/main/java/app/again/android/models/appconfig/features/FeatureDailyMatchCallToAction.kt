/*
 * Feature flag with separate DailyMatchCallToAction lists for men and for women; by default it is
 * disabled and both lists are empty.
 */
package app.again.android.models.appconfig.features

import app.again.android.models.appconfig.DailyMatchCallToAction

data class FeatureDailyMatchCallToAction(
    override val isEnable: Boolean = false,
    val callToActionsForMan: List<DailyMatchCallToAction> = emptyList(),
    val callToActionsForWoman: List<DailyMatchCallToAction> = emptyList()
) : Feature()
