/*
 * Abstract subscription purchase result that holds the non-null paywall data it was built with and
 * exposes it read-only.
 */
package app.again.android.libs.payment;

import app.again.android.libs.PayWallData;

import kotlin.jvm.internal.Intrinsics;

public abstract class SubscriptionPurchaseSuccess extends PurchaseSuccess {

    final private PayWallData payWallData;

    public SubscriptionPurchaseSuccess(PayWallData payWallData) {
        super();
        // Throws before the field is assigned when payWallData is null, so getPayWallData never
        // returns null.
        Intrinsics.checkParameterIsNotNull(payWallData, "payWallData");
        this.payWallData = payWallData;
    }

    public final PayWallData getPayWallData() {
        return payWallData;
    }
}
