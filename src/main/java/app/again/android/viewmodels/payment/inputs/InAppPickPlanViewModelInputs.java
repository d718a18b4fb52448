/*
 * The inputs are exactly the delegate callbacks that InAppPickPlanFragment defines, with nothing
 * added.
 */
package app.again.android.viewmodels.payment.inputs;

import app.again.android.ui.fragments.payment.InAppPickPlanFragment;

public interface InAppPickPlanViewModelInputs extends InAppPickPlanFragment.Delegate {}
