/*
 * Declares a single output stream of Irrelevant events for a rating dialog to observe.
 */
package app.again.android.viewmodels.misc.outputs;

import app.again.android.libs.rx.Irrelevant;

import io.reactivex.Observable;

public interface RateTheAppDialogViewModelOutputs {

    abstract Observable<Irrelevant> onRateOurAppClicked();
}
