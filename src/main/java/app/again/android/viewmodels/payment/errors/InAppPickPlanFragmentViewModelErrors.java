/*
 * Empty type: the plan-picker fragment view model declares no error streams.
 */
package app.again.android.viewmodels.payment.errors;

public interface InAppPickPlanFragmentViewModelErrors {
}
