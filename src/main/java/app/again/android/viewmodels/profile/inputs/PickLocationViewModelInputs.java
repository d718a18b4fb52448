package app.again.android.viewmodels.profile.inputs;

import android.location.Location;

import app.again.android.libs.ui.toolbar.ToolbarView;
import app.again.android.models.user.UserLocation;
import app.again.android.ui.fragments.dialogs.QuestionDialogFragment;

import com.karumi.dexter.PermissionToken;

/**
 * Inputs of the location screen, also used as toolbar back delegate and question dialog listener.
 * The PermissionToken methods receive the token of a pending permission request. It must be passed
 * on so the request is either continued or cancelled; otherwise the request stays pending.
 */
public interface PickLocationViewModelInputs extends ToolbarView.BackDelegate, QuestionDialogFragment.QuestionDialogFragmentListener {

  /** When the location should be updated */
  void shouldUpdateLocation();
  /** When we should fetch previous locations from database */
  void shouldInitPreviousLocations();
  /** When we get the location in memory succesfully */
  void getLocationSuccess(Location location);
  /** When we can't get the location in memory */
  void getLocationFailure();


  /** When we should display add location's dialog dialog */
  void onAddLocationClicked();
  /** When we should continue the current permission request */
  void shouldContinuePermissionRequest(PermissionToken permissionToken);
  /** When we should cancel the current permission request */
  void shouldCancelPermissionRequest(PermissionToken permissionToken);
  /** When we should display permission rationale for current permission */
  void onPermissionRationaleShouldBeShown(PermissionToken permissionToken);

  /** When the user has chosen a location his has previously set */
  void onPreviousLocationItemClick(UserLocation userLocation);
  /** When the user has long clicked on location he has previously set */
  void onPreviousLocationItemLongClick(UserLocation userLocation);
  /** When android's user has clicked on current location */
  void onCurrentLocationClicked();
}
