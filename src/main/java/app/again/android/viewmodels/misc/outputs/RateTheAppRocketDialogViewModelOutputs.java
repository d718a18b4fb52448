/*
 * Declares two output streams of Irrelevant events that a rating dialog's view subscribes to: one
 * for the rate action, one for closing.
 */
package app.again.android.viewmodels.misc.outputs;

import app.again.android.libs.rx.Irrelevant;

import io.reactivex.Observable;

public interface RateTheAppRocketDialogViewModelOutputs {

    abstract Observable<Irrelevant> onRateOurAppClicked();

    abstract Observable<Irrelevant> closeDialog();
}
