/*
 * Maps the server's feature-settings object onto one Moshi-decoded data class, with one property
 * per JSON key, each typed by its own envelope class. Every property has a freshly built default
 * instance, so a payload missing any key still decodes and leaves that feature at its envelope's
 * defaults.
 */
package app.again.android.network.webservices.jsonmodels.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates this adapter at build time, and an explicit JSON null for any of these non-null
 * properties makes decoding fail instead of falling back to the default.
 */
@JsonClass(generateAdapter = true)
data class FeaturesEnvelope(
    @Json(name = "rate_profiles_setup") val rateProfilesSetup: FeatureRateProfilesSetupEnvelope = FeatureRateProfilesSetupEnvelope(),
    @Json(name = "display_religions") val displayReligions: FeatureDefaultEnvelope = FeatureDefaultEnvelope(),
    @Json(name = "display_ethnicities") val displayEthnicities: FeatureDefaultEnvelope = FeatureDefaultEnvelope(),
    @Json(name = "allow_deletion") val allowDeletion: FeatureDefaultEnvelope = FeatureDefaultEnvelope(),
    @Json(name = "android_rating_enabled") val androidRatingEnabled: FeatureAndroidRateTheAppEnvelope = FeatureAndroidRateTheAppEnvelope(),
    @Json(name = "cr_display_estimated_distance") val crDisplayEstimatedDistance: FeatureDefaultEnvelope = FeatureDefaultEnvelope(),
    @Json(name = "new_get_another_match") val newGetAnotherMatch: FeatureGetAnotherMatchEnvelope = FeatureGetAnotherMatchEnvelope(),
    @Json(name = "unlock_features") val unlockFeatures: FeatureUnlockFeaturesEnvelope = FeatureUnlockFeaturesEnvelope(),
    @Json(name = "post_match_of_the_day_actions") val postMatchOfTheDayActions: FeatureDailyMatchCallToActionEnvelope = FeatureDailyMatchCallToActionEnvelope(),
    @Json(name = "multiprice_chat_requests") val multiPriceChatRequests: FeatureChatRequestMultiPricesEnvelope = FeatureChatRequestMultiPricesEnvelope()
)
