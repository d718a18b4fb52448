package app.again.android.viewmodels.payment.outputs;

import app.again.android.libs.payment.InAppExtras;

import io.reactivex.j;

/**
 * Outputs of the purchase screen; inProgress relays the billing layer's progress state.
 */
public interface InAppPickPlanViewModelOutputs {

    j<Boolean> close();

    j<InAppExtras> billingResultSuccessfully();

    j<Boolean> inProgress();
}
