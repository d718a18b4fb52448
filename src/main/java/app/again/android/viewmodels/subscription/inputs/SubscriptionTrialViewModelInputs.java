package app.again.android.viewmodels.subscription.inputs;

import android.app.Activity;

/**
 * Calls from the trial paywall screen.
 */
public interface SubscriptionTrialViewModelInputs {

    /**
     * call to fetch the trial subscription product
     */
    void fetchTrialPeriod();

    /**
     * call when the start free trial button is clicked; the activity launches the billing flow
     */
    void onStartTrialClick(Activity activity);

    /**
     * call when the trial is refused
     */
    void onRefuseTrialClick();
}
