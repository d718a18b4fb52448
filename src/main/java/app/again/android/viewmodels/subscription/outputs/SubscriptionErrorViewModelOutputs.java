package app.again.android.viewmodels.subscription.outputs;

import app.again.android.libs.PayWallData;

import io.reactivex.Observable;

/**
 * Streams the payment failed screen subscribes to.
 */
public interface SubscriptionErrorViewModelOutputs {

    /**
     * @return the pay wall data of the next screen to launch
     */
    Observable<PayWallData> nextPayWallState();
}
