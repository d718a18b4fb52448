/*
 * This is the input contract for an unlock-feature dialog: view setup, four click handlers and
 * dismissal.
 */
package app.again.android.viewmodels.misc.intputs;

public interface UnlockFeatureDialogViewModelInputs {

    void couldInitViews();

    void onClickOkGetAnotherMatchUnlock();

    void onClickOkPickTomorrowUnlock();

    void onClickUpdateProfileDetails();

    void onClickUpdateProfileDescription();

    void onDialogDisappear();
}
