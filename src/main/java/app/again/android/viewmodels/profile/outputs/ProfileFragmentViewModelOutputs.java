package app.again.android.viewmodels.profile.outputs;

import app.again.android.libs.rx.Irrelevant;
import app.again.android.models.UserMe;

import io.reactivex.Observable;

/**
 * Outputs of the profile screen. showPickLocation and showPickLocationMap are separate outputs,
 * one for the choice dialog and one for the map, and the view reacts to them differently.
 */
public interface ProfileFragmentViewModelOutputs {

  /** When we should show the loading dialog. */
  Observable<Boolean> showLoadingDialog();
  /** When should show the pick location map. */
  Observable<Irrelevant> showPickLocationMap();
  /** When should show pick location dialog */
  Observable<Boolean> showPickLocation();
  /** When should show pick tomorrow. */
  Observable<Boolean> showPickTomorrow();
  /** Output event: After the click on "edit my pictures" menu to display it. */
  Observable<Boolean> showEditMyPictures();
  /** When should show the profile details activity */
  Observable<Boolean> showProfileDetails();
  /** Output the current user profile. */
  Observable<UserMe> initProfile();
  /** Output the current user description. */
  Observable<String> initDescription();
  /** Output event: After the click on "match setting" menu to display it. */
  Observable<Boolean> showMatchSettings();
  /** Output event: After the click on "my description" menu to display it. */
  Observable<String> showMyDescription();
  /** When should show the unlock feature dialog fragment */
  Observable<Boolean> showUnlockFeatureDialog();
}
