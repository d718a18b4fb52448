/*
 * PurchaseError variant with no fields, built by googlePlayFactory.
 */
package app.again.android.libs.payment;

public final class GooglePlayPurchaseError extends PurchaseError {
    public GooglePlayPurchaseError() {
        super();
    }
}
