package app.again.android.viewmodels.profile.inputs;

import app.again.android.libs.ui.toolbar.ToolbarView;
import app.again.android.models.appconfig.TemporaryProfileOption;
import app.again.android.ui.fragments.dialogs.UnlockFeatureDialogFragment;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

/**
 * Also acts as toolbar back delegate, unlock-feature dialog delegate and DatePickerDialog.OnDateSetListener, so it can be
 * handed to each of those directly.
 */
public interface ProfileDetailsViewModelInputs extends ToolbarView.BackDelegate, UnlockFeatureDialogFragment.Delegate, DatePickerDialog.OnDateSetListener {

  /** When android's user has clicked on ethnicity menu. */
  void onProfileEthnicityClicked();
  /** When user should display the ethnicity menu. */
  void shouldDisplayEthnicityView();
  /** When android's user has clicked on religion  menu. */
  void onProfileReligionClicked();
  /** When user should display the religion menu. */
  void shouldDisplayReligionView();
  /** When android's user has clicked on gender. */
  void onGenderClicked();
  /** When the profile details info should be initialized. */
  void shouldInitProfileDetails();

  /**
   * Click inputs for the remaining detail rows; each has a matching init or show-pick output in
   * ProfileDetailsViewModelOutputs.
   */
  void onSexualityClicked();
  void onProfileAgeClicked();
  void onProfileHeightClicked();
  void onProfileKidsClicked();
  void onProfileSmokingClicked();
  void onProfileDrinkingClicked();
  void onProfileEducationClicked();
  void onProfileEmployerClicked();
  void onProfilePositionClicked();
  void onProfileSpeaksClicked();
  void onProfilePoliticsClicked();
  /**
   * Receives which temporary option was tapped, since these rows come from a list rather than a
   * fixed set of methods.
   */
  void onProfileTemporaryOptionClicked(TemporaryProfileOption temporaryProfileOption);
}
