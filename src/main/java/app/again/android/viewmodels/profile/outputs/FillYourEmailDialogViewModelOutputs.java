package app.again.android.viewmodels.profile.outputs;

import io.reactivex.Observable;

/**
 * Outputs of the email dialog; enableButtonUpdate emits whether the update button may be pressed.
 */
public interface FillYourEmailDialogViewModelOutputs {

  /** When the settings email has been updated successfully. */
  Observable<Boolean> updateSettingsEmailSuccessfully();

  /** Enable the update button. */
  Observable<Boolean> enableButtonUpdate();

}
