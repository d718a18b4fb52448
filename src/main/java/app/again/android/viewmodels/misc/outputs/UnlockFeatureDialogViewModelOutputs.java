package app.again.android.viewmodels.misc.outputs;

import io.reactivex.j;

/**
 * Outputs for the unlock dialog; each boolean stream toggles or initialises one view state.
 */
public interface UnlockFeatureDialogViewModelOutputs {

    j<Boolean> dialogDisappear();

    j<Boolean> showGetAnotherMatch();

    j<Boolean> showPickTomorrow();

    j<Boolean> showUserProfile();

    j<Boolean> initPickTomorrowToUnlockViews();

    j<Boolean> initPickTomorrowUnlockCongratzViews();

    j<Boolean> initGetAnotherMatchToUnlockViews();

    j<Boolean> initGetAnotherMatchUnlockCongratzViews();
}
