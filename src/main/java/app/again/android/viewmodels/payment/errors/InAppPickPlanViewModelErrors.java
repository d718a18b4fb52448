/*
 * Declares one error stream, a Boolean signal to show a billing-failure toast.
 */
package app.again.android.viewmodels.payment.errors;

import io.reactivex.Observable;

public interface InAppPickPlanViewModelErrors {

    Observable<Boolean> showErrorBillingToast();
}
