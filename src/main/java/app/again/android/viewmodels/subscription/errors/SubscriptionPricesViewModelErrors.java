package app.again.android.viewmodels.subscription.errors;

import app.again.android.libs.rx.Irrelevant;

import io.reactivex.Observable;

/**
 * Error streams of the prices paywall screen, kept apart from its outputs.
 */
public interface SubscriptionPricesViewModelErrors {

    /**
     * @return emits when the billing flow failed, to show the error toast
     */
    Observable<Irrelevant> showErrorBillingToast();
}
