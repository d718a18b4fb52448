/*
 * These are two inputs for a rate-the-app dialog: a rate click and a dismissal.
 */
package app.again.android.viewmodels.misc.intputs;

public interface RateTheAppDialogViewModelInputs {

    void onClickRateTheApp();

    void onDialogDisappear();

}
