package app.again.android.viewmodels.subscription.inputs;

/**
 * Calls from the payment failed screen.
 */
public interface SubscriptionErrorViewModelInputs {

    /**
     * call when the try again button is clicked
     */
    void onTryAgainClick();
}
