package app.again.android.viewmodels.subscription.inputs;

/**
 * Calls from the blocking paywall screen.
 */
public interface SubscriptionBlockingViewModelInputs {

    /**
     * call when the subscribe button is clicked
     */
    void onSubscribeClick();

    /**
     * call when the go to settings button is clicked
     */
    void onGoToSettingsClick();
}
