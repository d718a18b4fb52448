package app.again.android.viewmodels.subscription.errors;

/**
 * Empty: this paywall screen's view model exposes no error streams.
 */
public interface SubscriptionExpiredViewModelErrors {
}
