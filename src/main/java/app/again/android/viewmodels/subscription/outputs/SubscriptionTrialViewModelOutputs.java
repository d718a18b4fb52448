package app.again.android.viewmodels.subscription.outputs;

import app.again.android.libs.PayWallData;
import app.again.android.models.SubscriptionProduct;

import io.reactivex.Observable;

/**
 * Streams the trial paywall screen subscribes to.
 */
public interface SubscriptionTrialViewModelOutputs {

    /**
     * @return the trial subscription product to display
     */
    Observable<SubscriptionProduct> subscriptionProduct();

    /**
     * @return show loading while the billing flow is ongoing
     */
    Observable<Boolean> inProgress();

    /**
     * @return the pay wall data of the next screen to launch
     */
    Observable<PayWallData> nextPayWallState();
}
