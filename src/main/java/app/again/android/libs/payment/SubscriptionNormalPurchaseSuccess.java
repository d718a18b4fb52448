/*
 * Concrete subscription purchase result that passes its paywall data to the parent, which checks
 * it is not null and stores it.
 */
package app.again.android.libs.payment;

import app.again.android.libs.PayWallData;

import kotlin.jvm.internal.Intrinsics;

public class SubscriptionNormalPurchaseSuccess extends SubscriptionPurchaseSuccess {
    public SubscriptionNormalPurchaseSuccess(PayWallData payWallData) {
        super(payWallData);
        Intrinsics.checkParameterIsNotNull(payWallData, "payWallData");
    }
}
