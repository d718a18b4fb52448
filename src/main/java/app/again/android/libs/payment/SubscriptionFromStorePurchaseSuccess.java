/*
 * Subscription success variant that subscriptionFactory builds when fromStore is true; it only
 * passes a null-checked payWallData to its parent.
 */
package app.again.android.libs.payment;

import app.again.android.libs.PayWallData;

import kotlin.jvm.internal.Intrinsics;

public class SubscriptionFromStorePurchaseSuccess extends SubscriptionPurchaseSuccess {
    public SubscriptionFromStorePurchaseSuccess(PayWallData payWallData) {
        // The check runs inside the super call because no statement may come before super(...), so
        // a null value fails before the parent constructor runs.
        super(SubscriptionFromStorePurchaseSuccess.checkPayWallData(payWallData));
    }

    private static PayWallData checkPayWallData(PayWallData payWallData) {
        Intrinsics.checkParameterIsNotNull(payWallData, "payWallData");
        return payWallData;
    }
}
