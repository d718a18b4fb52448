/*
 * These are the four inputs RateTheAppRocketDialogViewModel handles: rate, later, passed and
 * dismissal.
 */
package app.again.android.viewmodels.misc.intputs;

public interface RateTheAppRocketDialogViewModelInputs {

    void onRateTheAppClicked();

    void onRateTheAppLaterClicked();

    void onRateTheAppPassedClicked();

    void onDialogDisappear();

}
