/*
 * Declares the purchase screen's outputs: a close signal, the extras emitted after a successful
 * purchase, and billing-progress flags.
 */
package app.again.android.viewmodels.payment.outputs;

import app.again.android.libs.payment.InAppExtras;

import io.reactivex.Observable;

public interface InAppPickPlanViewModelOutputs {

    Observable<Boolean> close();

    Observable<InAppExtras> billingResultSuccessfully();

    Observable<Boolean> inProgress();
}
