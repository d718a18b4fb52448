package app.again.android.viewmodels.subscription.outputs;

import app.again.android.libs.PayWallData;
import app.again.android.libs.rx.Irrelevant;

import io.reactivex.Observable;

/**
 * Streams the blocking subscription screen subscribes to.
 */
public interface SubscriptionBlockingViewModelOutputs {

    /**
     * @return the pay wall data of the next screen to launch
     */
    Observable<PayWallData> nextPayWallState();

    /**
     * @return call to open the settings
     */
    Observable<Irrelevant> goToSettings();
}
