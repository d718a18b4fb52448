package app.again.android.viewmodels.subscription.outputs;

import app.again.android.libs.rx.Irrelevant;

import io.reactivex.Observable;

import kotlin.Pair;

/**
 * Streams the subscription congratulations screen subscribes to.
 */
public interface SubscriptionWelcomeViewModelOutputs {

    /**
     * @return the subscription type and its remaining duration in days
     */
    Observable<Pair<String, Integer>> subInfo();

    /**
     * @return the number of crowns given with the subscription
     */
    Observable<Integer> showCrownsInfo();

    /**
     * @return show the wording that follows the crowns info
     */
    Observable<Irrelevant> showCrownsNextWording();

    /**
     * @return call to launch the next activity
     */
    Observable<Irrelevant> launchNextActivity();
}
