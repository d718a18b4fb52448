/*
 * Base type for purchase results, with factories on a single Companion instance and static
 * forwarders. subscriptionFactory picks the subclass from fromStore, true giving
 * SubscriptionFromStorePurchaseSuccess and false giving SubscriptionNormalPurchaseSuccess, each
 * carrying payWallData; inAppFactory returns a new InAppPurchaseSuccess.
 */
package app.again.android.libs.payment;

import app.again.android.libs.PayWallData;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class PurchaseSuccess {

    public static final class Companion {

        private Companion() {
            super();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final SubscriptionPurchaseSuccess subscriptionFactory(boolean fromStore, PayWallData payWallData) {
            // A null payWallData throws here, before either subclass is built.
            Intrinsics.checkParameterIsNotNull(payWallData, "payWallData");
            if(fromStore) {
                return new SubscriptionFromStorePurchaseSuccess(payWallData);
            }

            return new SubscriptionNormalPurchaseSuccess(payWallData);
        }

        public final InAppPurchaseSuccess inAppFactory() {
            return new InAppPurchaseSuccess();
        }
    }

    public static final Companion Companion = new Companion(null);

    // Static forms of the Companion factories, as @JvmStatic gives them, for Kotlin callers
    // (Billing) that call them on the class.
    public static SubscriptionPurchaseSuccess subscriptionFactory(boolean fromStore, PayWallData payWallData) {
        return Companion.subscriptionFactory(fromStore, payWallData);
    }

    public static InAppPurchaseSuccess inAppFactory() {
        return Companion.inAppFactory();
    }
}
