/*
 * Declares the three actions a plan-picker fragment sends: fetch plans, buy a SKU, and close.
 */
package app.again.android.viewmodels.payment.inputs;

public interface InAppPickPlanFragmentViewModelInputs {

    abstract void fetchPlans();

    abstract void buyInAppClick(String buyInAppSku);

    abstract void onCloseInAppPickPlanButtonClick();
}
