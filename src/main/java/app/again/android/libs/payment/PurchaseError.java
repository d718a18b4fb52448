/*
 * Base type for purchase failures, with two factories on a single Companion instance: onceFactory
 * wraps a non-null ErrorEnvelope in an OncePurchaseError, and googlePlayFactory returns a new
 * GooglePlayPurchaseError. The static methods below forward to that instance.
 */
package app.again.android.libs.payment;

import app.again.android.network.webservices.jsonmodels.ErrorEnvelope;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class PurchaseError {

    public static final class Companion {

        private Companion() {
            super();
        }

        /**
         * The marker argument is ignored; it only selects this public constructor, which the
         * Companion field uses with null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final PurchaseError onceFactory(ErrorEnvelope errorEnvelope) {
            Intrinsics.checkParameterIsNotNull(errorEnvelope, "errorEnvelope");
            return new OncePurchaseError(errorEnvelope);
        }

        public final PurchaseError googlePlayFactory() {
            return new GooglePlayPurchaseError();
        }
    }

    public static final Companion Companion = new Companion(null);

    // Static forms of the Companion factories, as @JvmStatic gives them, for Kotlin callers
    // (Billing) that call them on the class.
    public static PurchaseError onceFactory(ErrorEnvelope errorEnvelope) {
        return Companion.onceFactory(errorEnvelope);
    }

    public static PurchaseError googlePlayFactory() {
        return Companion.googlePlayFactory();
    }
}
