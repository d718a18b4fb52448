package app.again.android.viewmodels.subscription.errors;

import app.again.android.libs.rx.Irrelevant;

import io.reactivex.Observable;

/**
 * Error streams of the trial paywall screen, kept apart from its outputs.
 */
public interface SubscriptionTrialViewModelErrors {

    /**
     * @return emits when the billing flow failed, to show the error toast
     */
    Observable<Irrelevant> showErrorBillingToast();
}
