package app.again.android.viewmodels.subscription.inputs;

import android.app.Activity;

import app.again.android.ui.customview.SubscriptionPlanView;

/**
 * Calls from the prices paywall screen; the plan view's delegate receives the picked plan.
 */
public interface SubscriptionPricesViewModelInputs extends SubscriptionPlanView.Delegate {

    /**
     * call to fetch the subscription plans
     */
    void fetchPlans();

    /**
     * call when the subscribe button is clicked; the activity launches the billing flow
     */
    void onBuySubscriptionClick(Activity activity);

    /**
     * call when the subscription is refused
     */
    void onRefuseSubscriptionClick();
}
