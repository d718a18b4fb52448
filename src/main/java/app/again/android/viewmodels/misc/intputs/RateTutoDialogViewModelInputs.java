/*
 * This one-method input contract, fetchUserFromArguments, is for a RateTuto dialog view model.
 */
package app.again.android.viewmodels.misc.intputs;

public interface RateTutoDialogViewModelInputs {

    void fetchUserFromArguments();
}
