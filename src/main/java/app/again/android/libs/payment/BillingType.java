/*
 * Abstract billing contract: start and stop a billing session, watch an in-progress flag, launch
 * subscription or in-app purchase flows by SKU, and receive each flow's outcome as an Either of a
 * PurchaseError or a success value.
 */
package app.again.android.libs.payment;

import android.app.Activity;

import app.again.android.libs.Either;

import io.reactivex.Observable;

public abstract class BillingType {

    public abstract void start();
    public abstract void stop();

    public abstract Observable<Boolean> inProgress();

    public abstract void backendPricesReady();

    public abstract void launchSubscriptionProductFlow(final Activity activity, final String sku);
    public abstract void launchInAppProductFlow(final Activity activity, final String sku, final String payload);

    public abstract Observable<Either<PurchaseError, SubscriptionPurchaseSuccess>> onSubFlowFinished();

    public abstract Observable<Either<PurchaseError, InAppPurchaseSuccess>> onInAppFlowFinished();

}
