package app.again.android.viewmodels.profile.inputs;

/**
 * Inputs of the email dialog: email reports each typed value, and onClickButtonUpdate asks for the
 * update.
 */
public interface FillYourEmailDialogViewModelInputs {

  /** Click event on the update button. */
  void onClickButtonUpdate();

  /** Email typed by the user. */
  void email(String email);

}
