/*
 * PurchaseSuccess variant with no fields, built by inAppFactory.
 */
package app.again.android.libs.payment;

public final class InAppPurchaseSuccess extends PurchaseSuccess {

    public InAppPurchaseSuccess() {
        super();
    }
}
