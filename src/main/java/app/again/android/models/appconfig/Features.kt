/*
 * Groups the app configuration's per-feature settings into one immutable value, one property per
 * feature. Every property defaults to that feature's no-argument instance, so a Features built
 * with no arguments, or with only some named arguments, still has a non-null setting for each
 * feature. Callers read a feature's settings through its property; to change one, they use copy().
 */
package app.again.android.models.appconfig

import app.again.android.models.appconfig.features.FeatureChatRequest
import app.again.android.models.appconfig.features.FeatureDailyMatchCallToAction
import app.again.android.models.appconfig.features.FeatureDeleteAccount
import app.again.android.models.appconfig.features.FeatureDisplayEthnicities
import app.again.android.models.appconfig.features.FeatureDisplayReligions
import app.again.android.models.appconfig.features.FeatureGetAnotherMatch
import app.again.android.models.appconfig.features.FeatureMessageExtra
import app.again.android.models.appconfig.features.FeatureRateProfilesSetup
import app.again.android.models.appconfig.features.FeatureRateTheApp
import app.again.android.models.appconfig.features.FeatureUnlockFeatures

/**
 * Because this is a data class, equals and copy() cover all ten feature properties.
 */
data class Features(
    val featureRateProfilesSetup: FeatureRateProfilesSetup = FeatureRateProfilesSetup(),
    val featureDisplayReligions: FeatureDisplayReligions = FeatureDisplayReligions(),
    val featureDisplayEthnicities: FeatureDisplayEthnicities = FeatureDisplayEthnicities(),
    val featureDeleteAccount: FeatureDeleteAccount = FeatureDeleteAccount(),
    val featureRateTheApp: FeatureRateTheApp = FeatureRateTheApp(),
    val featureChatRequest: FeatureChatRequest = FeatureChatRequest(),
    val featureGetAnotherMatch: FeatureGetAnotherMatch = FeatureGetAnotherMatch(),
    val featureUnlockFeatures: FeatureUnlockFeatures = FeatureUnlockFeatures(),
    val featureMessageExtra: FeatureMessageExtra = FeatureMessageExtra(),
    val featureDailyMatchCallToAction: FeatureDailyMatchCallToAction = FeatureDailyMatchCallToAction()
)
