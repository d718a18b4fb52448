/*
 * Converts one subscription envelope into a SubscriptionProduct, defaulting each absent envelope
 * field: strings to "", numbers to 0 and flags to false. PricesAdapter calls it for regular
 * subscriptions, subscription trials and Google trials alike, so all three lists share these
 * defaults.
 */
package app.again.android.network.webservices.adapters;

import app.again.android.models.SubscriptionProduct;
import app.again.android.network.webservices.jsonmodels.prices.SubscriptionEnvelope;

import kotlin.jvm.internal.Intrinsics;

public final class SubscriptionProductAdapter {
    public static final SubscriptionProductAdapter INSTANCE = new SubscriptionProductAdapter();

    private SubscriptionProductAdapter() {
    }

    public static final SubscriptionProduct fromJson(SubscriptionEnvelope subscriptionEnvelope) {
        String displayNameValue;
        Intrinsics.checkParameterIsNotNull(subscriptionEnvelope, "subscriptionEnvelope");
        String name = subscriptionEnvelope.getName();
        if (name == null) {
            name = "";
        }
        Integer duration = subscriptionEnvelope.getDuration();
        // A missing duration becomes 0, so an envelope holding only a name yields a product with
        // that name, duration 0, an empty display name, all flags false and zero crowns.
        int durationValue = duration != null ? duration.intValue() : 0;
        String displayName = subscriptionEnvelope.getDisplayName();
        if (displayName == null) {
            displayNameValue = "";
        } else {
            displayNameValue = displayName;
        }
        Boolean bestValue = subscriptionEnvelope.getBestValue();
        // isTarget starts false and is overwritten only when the envelope carries a target flag,
        // which gives it the same false default as the other two flags.
        boolean isTarget = false;
        boolean isBestValue = bestValue != null ? bestValue.booleanValue() : false;
        Boolean mostPopular = subscriptionEnvelope.getMostPopular();
        boolean isMostPopular = mostPopular != null ? mostPopular.booleanValue() : false;
        Boolean target = subscriptionEnvelope.getTarget();
        if (target != null) {
            isTarget = target.booleanValue();
        }
        Integer crownsPerMonth = subscriptionEnvelope.getCrownsPerMonth();
        int crownsPerMonthValue = crownsPerMonth != null ? crownsPerMonth.intValue() : 0;
        // crownsTrial is unboxed inside the constructor call and defaults to 0, like
        // crownsPerMonth.
        Integer crownsTrial = subscriptionEnvelope.getCrownsTrial();
        // Remaining fields are left to the constructor's defaults (mask 16128)
        return new SubscriptionProduct(name, durationValue, displayNameValue, isBestValue, isMostPopular, isTarget,
                crownsPerMonthValue, crownsTrial != null ? crownsTrial.intValue() : 0, null, 0,
                null, 0.0, 0.0, false, 16128, null);
    }
}
