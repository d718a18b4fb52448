package app.again.android.viewmodels.profile.outputs;

import app.again.android.libs.rx.Irrelevant;
import app.again.android.models.UserMe;

import io.reactivex.j;

/**
 * Outputs of the profile screen. showPickLocation and showPickLocationMap are separate outputs,
 * one for the choice dialog and one for the map, and the view reacts to them differently.
 */
public interface ProfileFragmentViewModelOutputs {

  /** When we should show the loading dialog. */
  j<Boolean> showLoadingDialog();
  /** When should show the pick location map. */
  j<Irrelevant> showPickLocationMap();
  /** When should show pick location dialog */
  j<Boolean> showPickLocation();
  /** When should show pick tomorrow. */
  j<Boolean> showPickTomorrow();
  /** Output event: After the click on "edit my pictures" menu to display it. */
  j<Boolean> showEditMyPictures();
  /** When should show the profile details activity */
  j<Boolean> showProfileDetails();
  /** Output the current user profile. */
  j<UserMe> initProfile();
  /** Output the current user description. */
  j<String> initDescription();
  /** Output event: After the click on "match setting" menu to display it. */
  j<Boolean> showMatchSettings();
  /** Output event: After the click on "my description" menu to display it. */
  j<String> showMyDescription();
  /** When should show the unlock feature dialog fragment */
  j<Boolean> showUnlockFeatureDialog();
}
