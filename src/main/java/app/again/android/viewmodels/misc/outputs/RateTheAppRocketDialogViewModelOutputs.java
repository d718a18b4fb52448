package app.again.android.viewmodels.misc.outputs;

import app.again.android.libs.rx.Irrelevant;

import io.reactivex.j;

/**
 * Outputs for the rocket variant of the rate dialog, which adds an explicit close signal.
 */
public interface RateTheAppRocketDialogViewModelOutputs {

    abstract j<Irrelevant> onRateOurAppClicked();

    abstract j<Irrelevant> closeDialog();
}
