/*
 * Static checks that read the Features configuration, sometimes together with the local event
 * store and the signed-in user. They decide whether features are switched on, whether
 * pick-tomorrow and get-another-match are still locked, and whether the rate-the-app dialog may
 * show. Both lock checks share one private helper. It compares the user's signup finish time plus
 * a configured auto-unlock delay with the current time. A feature stays locked until that moment
 * passes, unless the event store already records its unlock. Every public method throws on a null
 * features argument, and also on a null eventStore where one is taken.
 */
package app.again.android.libs.predicates;

import app.again.android.libs.EventStoreType;
import app.again.android.models.UserMe;
import app.again.android.models.appconfig.Features;
import app.again.android.models.appconfig.features.FeatureUnlockFeatures;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;

public final class FeaturesPredicate {
    public static final FeaturesPredicate INSTANCE = new FeaturesPredicate();

    private FeaturesPredicate() {
    }

    public static boolean isChatRequestWithEstimationDistance(Features features) {
        Intrinsics.checkParameterIsNotNull(features, "features");
        return features.getFeatureChatRequest().isEstimateDistanceEnable();
    }

    public static boolean isUnlockFeatureEnable(Features features) {
        Intrinsics.checkParameterIsNotNull(features, "features");
        return features.getFeatureUnlockFeatures().isEnable();
    }

    public static boolean isFeaturePickTomorrowLock(Features features, EventStoreType eventStore, UserMe me) {
        Intrinsics.checkParameterIsNotNull(features, "features");
        Intrinsics.checkParameterIsNotNull(eventStore, "eventStore");
        // Defaults to unlocked: a null user, a disabled unlock feature or an unlock recorded in
        // the event store each leave the result false.
        boolean isLocked = false;
        if (me != null &&
                features.getFeatureUnlockFeatures().isEnable() &&
                !eventStore.isFeaturePickTomorrowUnlock()) {
            // Past those gates, only the time window can lock it: the feature is locked while the
            // auto-unlock moment still lies ahead.
            isLocked = isUnlockFeaturesDateAfterNow(features.getFeatureUnlockFeatures(), me);
        }
        return isLocked;
    }

    public static boolean isFeatureGetAnotherMatchLock(Features features, EventStoreType eventStore, UserMe me) {
        Intrinsics.checkParameterIsNotNull(features, "features");
        Intrinsics.checkParameterIsNotNull(eventStore, "eventStore");
        // Same gates as the pick-tomorrow lock, but consults the event store's get-another-match
        // unlock flag instead.
        boolean isLocked = false;
        if (me != null &&
                features.getFeatureUnlockFeatures().isEnable() &&
                !eventStore.isFeatureGetAnotherMatchUnlock()) {
            isLocked = isUnlockFeaturesDateAfterNow(features.getFeatureUnlockFeatures(), me);
        }
        return isLocked;
    }

    /**
     * The unlock time is the signup finish time plus getAutoUnlockInMinutes(), added through
     * plusMinutes. Example: signup at 1000 s gives 1,000,000 ms; a value of 60 makes that
     * 4,600,000 ms.
     */
    private static boolean isUnlockFeaturesDateAfterNow(FeatureUnlockFeatures features, UserMe me) {
        // Multiplying by the long literal 1000L turns epoch seconds into epoch milliseconds,
        // computed as a long.
        long millis = me.getSignupFinishedAtInSeconds() * 1000L;
        DateTime unlockFeaturesDate = new DateTime(millis).plusMinutes(features.getAutoUnlockInMinutes());
        Intrinsics.checkExpressionValueIsNotNull(unlockFeaturesDate, "unlockFeaturesDate");
        // True while the unlock moment is still in the future. Once the clock passes it, both lock
        // checks become false with no stored change.
        return unlockFeaturesDate.isAfterNow();
    }

    public static boolean isEnoughItemsToUnlockFeatureGetAnotherMatch(Features features, int itemCount) {
        Intrinsics.checkParameterIsNotNull(features, "features");
        // Inclusive threshold: with a mandatory count of 3, an itemCount of 3 is enough and 2 is
        // not.
        return features.getFeatureUnlockFeatures().getNumberItemsMandatory() <= itemCount;
    }

    public static boolean isNotEnoughItemsToUnlockFeatureGetAnotherMatch(Features features, int itemCount) {
        // Delegates to the positive check, so it also throws on null features.
        return !isEnoughItemsToUnlockFeatureGetAnotherMatch(features, itemCount);
    }

    public static boolean isGooglePlayRateYourAppEnable(Features features, EventStoreType eventStore, int clickOnYesCount) {
        Intrinsics.checkParameterIsNotNull(features, "features");
        Intrinsics.checkParameterIsNotNull(eventStore, "eventStore");
        // Starts false, so a disabled rate-the-app feature or too few yes clicks keeps the dialog
        // hidden.
        boolean isEnable = false;
        if (features.getFeatureRateTheApp().isEnable() &&
                clickOnYesCount > features.getFeatureRateTheApp().getNumberRateToDisplay()) {
            DateTime now = DateTime.now();
            Intrinsics.checkExpressionValueIsNotNull(now, "DateTime.now()");
            // Strictly after the stored last-open time. A stored time in the future therefore
            // postpones the dialog until that moment.
            isEnable = now.getMillis() > eventStore.lastOpenRateTheAppDialogInMillis();
        }
        return isEnable;
    }

    public static boolean isChatRequestAvailable(Features features, int rating) {
        Intrinsics.checkParameterIsNotNull(features, "features");
        // Inclusive minimum: a rating equal to getMinRatingForChatRequest already allows a chat
        // request.
        return rating >= features.getFeatureRateProfilesSetup().getMinRatingForChatRequest();
    }

    public static boolean isDeleteAccountAllowed(Features features) {
        Intrinsics.checkParameterIsNotNull(features, "features");
        return features.getFeatureDeleteAccount().isEnable();
    }

    public static boolean isGetAnotherMatchNowUserActiveEnable(Features features) {
        Intrinsics.checkParameterIsNotNull(features, "features");
        return features.getFeatureGetAnotherMatch().isDisplayUserActiveEnable();
    }

    public static boolean isDailyMatchCallToActionEnable(Features features) {
        Intrinsics.checkParameterIsNotNull(features, "features");
        return features.getFeatureDailyMatchCallToAction().isEnable();
    }

    public static boolean isChatRequestWithMultiPriceEnable(Features features) {
        Intrinsics.checkParameterIsNotNull(features, "features");
        return features.getFeatureChatRequest().isMultiPricesEnable();
    }
}
