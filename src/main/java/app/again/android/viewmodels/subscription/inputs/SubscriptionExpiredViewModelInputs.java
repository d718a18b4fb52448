package app.again.android.viewmodels.subscription.inputs;

/**
 * Calls from the expired subscription screen.
 */
public interface SubscriptionExpiredViewModelInputs {

    /**
     * call when the renew subscription button is clicked
     */
    void onRenewSubscriptionClick();

    /**
     * call when the go to settings button is clicked
     */
    void onGoToSettingsClick();
}
