/*
 * Builds the Features model of an AppConfig from the envelope's features block, its chat request
 * lifetime and its message extras. It first reads every raw value, then derives two flags from the
 * message extras. Next it maps the men's and women's call-to-action lists through
 * DailyMatchCallToActionAdapter. Finally it builds one feature object per group, putting a fixed
 * default wherever a value is null. AppConfigAdapter calls it while building the AppConfig.
 */
package app.again.android.network.webservices.adapters;

import app.again.android.models.appconfig.DailyMatchCallToAction;
import app.again.android.models.appconfig.Features;
import app.again.android.models.appconfig.features.FeatureChatRequest;
import app.again.android.models.appconfig.features.FeatureDailyMatchCallToAction;
import app.again.android.models.appconfig.features.FeatureDeleteAccount;
import app.again.android.models.appconfig.features.FeatureDisplayEthnicities;
import app.again.android.models.appconfig.features.FeatureDisplayReligions;
import app.again.android.models.appconfig.features.FeatureGetAnotherMatch;
import app.again.android.models.appconfig.features.FeatureMessageExtra;
import app.again.android.models.appconfig.features.FeatureRateProfilesSetup;
import app.again.android.models.appconfig.features.FeatureRateTheApp;
import app.again.android.models.appconfig.features.FeatureUnlockFeatures;
import app.again.android.network.webservices.jsonmodels.DailyMatchCallToActionEnvelope;
import app.again.android.network.webservices.jsonmodels.data.AppConfigEnvelope;
import app.again.android.network.webservices.jsonmodels.data.FeaturesEnvelope;
import app.again.android.network.webservices.jsonmodels.data.MessageExtraEnvelope;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Converts the features of an AppConfigEnvelope into Features:
 *
 *  - Every missing value falls back to a fixed default.
 *
 */
public final class FeaturesAdapter {

  public static final FeaturesAdapter INSTANCE = new FeaturesAdapter();

  private FeaturesAdapter() {
  }

  public static final Features fromJson(AppConfigEnvelope appConfigEnvelope) {
    Intrinsics.checkParameterIsNotNull(appConfigEnvelope, "appConfigEnvelope");
    FeaturesEnvelope featuresEnvelope = appConfigEnvelope.getFeatures();
    // Each nested block is dereferenced without a check, so the features block and its sub-blocks
    // must be present; only the leaf values read here may be null.
    Integer minRatingForCr = featuresEnvelope.getRateProfilesSetup().getMinRatingForCr();
    Boolean displayReligions = featuresEnvelope.getDisplayReligions().getEnabled();
    Boolean displayEthnicities = featuresEnvelope.getDisplayEthnicities().getEnabled();
    Boolean allowDeletion = featuresEnvelope.getAllowDeletion().getEnabled();
    Boolean ratingEnabled = featuresEnvelope.getAndroidRatingEnabled().getEnabled();
    Integer nbRateToDisplay = featuresEnvelope.getAndroidRatingEnabled().getNbRateToDisplay();
    Integer waitTimeAfterYes = featuresEnvelope.getAndroidRatingEnabled().getWaitTimeAfterYes();
    Integer waitTimeAfterNo = featuresEnvelope.getAndroidRatingEnabled().getWaitTimeAfterNo();
    Integer waitTimeAfterMaybe = featuresEnvelope.getAndroidRatingEnabled().getWaitTimeAfterMaybe();
    String dialogType = featuresEnvelope.getAndroidRatingEnabled().getDialogType();
    Boolean displayEstimatedDistance = featuresEnvelope.getCrDisplayEstimatedDistance().getEnabled();
    // The chat request lifetime is read from the top-level envelope, not from the features block,
    // though it ends up in FeatureChatRequest.
    Integer chatRequestTtl = appConfigEnvelope.getChatRequestTtl();
    Boolean multiPriceChatRequests = featuresEnvelope.getMultiPriceChatRequests().getEnabled();
    Boolean getAnotherMatchEnabled = featuresEnvelope.getNewGetAnotherMatch().getEnabled();
    Boolean displayActive = featuresEnvelope.getNewGetAnotherMatch().getDisplayActive();
    Integer activeThreshold = featuresEnvelope.getNewGetAnotherMatch().getActiveThreshold();
    Boolean unlockFeaturesEnabled = featuresEnvelope.getUnlockFeatures().getEnabled();
    Integer automaticUnlock = featuresEnvelope.getUnlockFeatures().getAutomaticUnlock();
    Integer nbItems = featuresEnvelope.getUnlockFeatures().getNbItems();

    // True once any message extra is active; the loop stops at the first active one and stays
    // false for an empty list.
    boolean anyMessageExtraActive = false;
    for (MessageExtraEnvelope messageExtraEnvelope : appConfigEnvelope.getMessageExtras()) {
      if (messageExtraEnvelope.getActive()) {
        anyMessageExtraActive = true;
        break;
      }
    }
    // True only for an active extra whose id is "charm": with charm inactive and another extra
    // active, the first flag is true and this one false.
    boolean charmActive = false;
    for (MessageExtraEnvelope messageExtraEnvelope : appConfigEnvelope.getMessageExtras()) {
      if (messageExtraEnvelope.getActive() && Intrinsics.areEqual(messageExtraEnvelope.getId(), "charm")) {
        charmActive = true;
        break;
      }
    }

    // Reads the same features block again through appConfigEnvelope; whatever the enabled flag,
    // both call-to-action lists are still mapped, each keeping its envelope order.
    Boolean postMatchEnabled = appConfigEnvelope.getFeatures().getPostMatchOfTheDayActions().getEnabled();
    List<DailyMatchCallToActionEnvelope> callToActionsMenEnvelopes = appConfigEnvelope.getFeatures()
        .getPostMatchOfTheDayActions().getCallToActionsMen();
    // Each entry goes through DailyMatchCallToActionAdapter, so an entry without a name arrives
    // here as CallToActionType.NONE and missing numbers as 0.
    List<DailyMatchCallToAction> callToActionsMen = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(callToActionsMenEnvelopes, 10));
    for (DailyMatchCallToActionEnvelope envelope : callToActionsMenEnvelopes) {
      callToActionsMen.add(DailyMatchCallToActionAdapter.fromJson(envelope));
    }
    List<DailyMatchCallToActionEnvelope> callToActionsWomenEnvelopes = appConfigEnvelope.getFeatures()
        .getPostMatchOfTheDayActions().getCallToActionsWomen();
    List<DailyMatchCallToAction> callToActionsWomen = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(callToActionsWomenEnvelopes, 10));
    for (DailyMatchCallToActionEnvelope envelope : callToActionsWomenEnvelopes) {
      callToActionsWomen.add(DailyMatchCallToActionAdapter.fromJson(envelope));
    }

    // When values are missing, the fallbacks are a minimum rating of 5; rate-the-app counts 23,
    // 23, 12 and 3 with dialog type "rocket"; a chat request lifetime of 172800 (48 × 60 × 60); an
    // active threshold of 60; and an automatic unlock of 120 with 2 items. Every flag read from
    // the envelope falls back to false. An envelope whose rate-the-app block holds only enabled =
    // true thus gives FeatureRateTheApp(true, 23, 23, 12, 3, "rocket").
    return new Features(
      // the first argument keeps its default value (mask 1)
      new FeatureRateProfilesSetup(false,
          minRatingForCr != null ? minRatingForCr.intValue() : 5,
          1, null
      ),
      new FeatureDisplayReligions(
          displayReligions != null ? displayReligions.booleanValue() : false
      ),
      new FeatureDisplayEthnicities(
          displayEthnicities != null ? displayEthnicities.booleanValue() : false
      ),
      new FeatureDeleteAccount(
          allowDeletion != null ? allowDeletion.booleanValue() : false
      ),
      new FeatureRateTheApp(
          ratingEnabled != null ? ratingEnabled.booleanValue() : false,
          nbRateToDisplay != null ? nbRateToDisplay.intValue() : 23,
          waitTimeAfterYes != null ? waitTimeAfterYes.intValue() : 23,
          waitTimeAfterNo != null ? waitTimeAfterNo.intValue() : 12,
          waitTimeAfterMaybe != null ? waitTimeAfterMaybe.intValue() : 3,
          dialogType == null ? "rocket" : dialogType
      ),
      // the first argument keeps its default value (mask 1)
      new FeatureChatRequest(
          false,
          displayEstimatedDistance != null ? displayEstimatedDistance.booleanValue() : false,
          chatRequestTtl != null ? chatRequestTtl.intValue() : 48 * 60 * 60,
          multiPriceChatRequests != null ? multiPriceChatRequests.booleanValue() : false,
          1, null
      ),
      new FeatureGetAnotherMatch(
          getAnotherMatchEnabled != null ? getAnotherMatchEnabled.booleanValue() : false,
          displayActive != null ? displayActive.booleanValue() : false,
          activeThreshold != null ? activeThreshold.intValue() : 60
      ),
      new FeatureUnlockFeatures(
          unlockFeaturesEnabled != null ? unlockFeaturesEnabled.booleanValue() : false,
          automaticUnlock != null ? automaticUnlock.intValue() : 120,
          nbItems != null ? nbItems.intValue() : 2
      ),
      new FeatureMessageExtra(anyMessageExtraActive, charmActive),
      new FeatureDailyMatchCallToAction(postMatchEnabled != null ? postMatchEnabled.booleanValue() : false,
          callToActionsMen,
          callToActionsWomen)
    );
  }

}
