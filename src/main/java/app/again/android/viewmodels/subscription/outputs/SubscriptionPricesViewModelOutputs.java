package app.again.android.viewmodels.subscription.outputs;

import app.again.android.libs.PayWallData;
import app.again.android.models.SubscriptionProduct;

import io.reactivex.Observable;

import java.util.List;

/**
 * Streams the prices paywall screen subscribes to.
 */
public interface SubscriptionPricesViewModelOutputs {

    /**
     * @return the subscription product picked by the user
     */
    Observable<SubscriptionProduct> subscriptionProductPicked();

    /**
     * @return the subscription products to display
     */
    Observable<List<SubscriptionProduct>> subscriptionProducts();

    /**
     * @return show loading while the billing flow is ongoing
     */
    Observable<Boolean> inProgress();

    /**
     * @return the pay wall data of the next screen to launch
     */
    Observable<PayWallData> nextPayWallState();
}
