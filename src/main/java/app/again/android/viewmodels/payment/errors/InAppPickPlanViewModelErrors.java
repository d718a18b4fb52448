package app.again.android.viewmodels.payment.errors;

import io.reactivex.j;

/**
 * Error outputs of the purchase screen, kept apart from its normal outputs.
 */
public interface InAppPickPlanViewModelErrors {

    j<Boolean> showErrorBillingToast();
}
