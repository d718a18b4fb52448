package app.again.android.viewmodels.subscription.inputs;

/**
 * Calls from the subscription congratulations screen.
 */
public interface SubscriptionWelcomeViewModelInputs {

    /**
     * call to fetch the subscription type and its duration in days
     */
    void fetchSubDurationInDays();

    /**
     * call when the ok button is clicked
     */
    void okButtonClick();
}
