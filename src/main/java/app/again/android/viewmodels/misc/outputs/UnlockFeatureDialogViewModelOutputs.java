/*
 * Declares eight Boolean output streams for an unlock dialog: one for dismissal, three for
 * navigation targets, and a to-unlock setup signal and a congratulation setup signal for each of
 * two features.
 */
package app.again.android.viewmodels.misc.outputs;

import io.reactivex.Observable;

public interface UnlockFeatureDialogViewModelOutputs {

    Observable<Boolean> dialogDisappear();

    Observable<Boolean> showGetAnotherMatch();

    Observable<Boolean> showPickTomorrow();

    Observable<Boolean> showUserProfile();

    Observable<Boolean> initPickTomorrowToUnlockViews();

    Observable<Boolean> initPickTomorrowUnlockCongratzViews();

    Observable<Boolean> initGetAnotherMatchToUnlockViews();

    Observable<Boolean> initGetAnotherMatchUnlockCongratzViews();
}
