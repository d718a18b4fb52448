package app.again.android.viewmodels.profile.inputs;

import app.again.android.libs.ActivityResult;
import app.again.android.ui.fragments.dialogs.UnlockFeatureDialogFragment;
import app.again.android.ui.fragments.profile.PickLocationDialogFragment;

/**
 * Also the delegate for the unlock-feature and pick-location dialogs, so it receives their
 * callbacks as inputs.
 */
public interface ProfileFragmentViewModelInputs extends UnlockFeatureDialogFragment.Delegate, PickLocationDialogFragment.Delegate {

  /** When android's user has clicked on "edit my pictures". */
  void onProfilePicturesEditClicked();
  /** When android's user has clicked on location menu. */
  void onProfileLocationClicked();
  /** When profile info should be initialized. */
  void shouldInitProfile();
  /** When android's user has clicked on "match settings". */
  void onMatchSettingsClicked();
  /** When android's user has clicked on "my information". */
  void onMyInformationClicked();
  /** When android's user has clicked on "my description". */
  void onMyDescriptionClicked();

  /**
   * Receives activity results forwarded by the hosting screen.
   */
  void onActivityResult(ActivityResult result);
}
