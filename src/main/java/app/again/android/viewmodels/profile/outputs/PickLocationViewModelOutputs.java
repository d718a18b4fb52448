package app.again.android.viewmodels.profile.outputs;

import app.again.android.models.user.UserLocation;

import com.karumi.dexter.PermissionToken;

import io.reactivex.j;

import java.util.List;

import kotlin.h;

/**
 * The PermissionToken outputs hand the view the token taken by the matching input, so it can
 * continue, cancel or explain the request. initPreviousLocations pairs the location list with a
 * String. initEmptyPreviousLocations covers the case where there are no past locations.
 */
public interface PickLocationViewModelOutputs {
  /** When we should continue the current permission request */
  j<PermissionToken> continuePermissionRequest();
  /** When we should cancel the current permission request */
  j<PermissionToken> cancelPermissionRequest();
  /** When we should display the permission rationale dialog */
  j<PermissionToken> showPermissionRationaleDialog();
  /** When we should fetch user previous locations from database */
  j<h<List<UserLocation>, String>> initPreviousLocations();
  /** When we should display an info message to the user because he doesn't have location in his past */
  j<Boolean> initEmptyPreviousLocations();
  /** When we should display current location */
  j<h<String, Integer>> initCurrentLocation();
  /** When we should check location permissions */
  j<Boolean> checkPermissions();
  /** When we should display loading dialog */
  j<Boolean> displayLoadingDialog();
  /** Back to prev page. */
  j<Boolean> back();
  /** When should show pick map activity */
  j<Boolean> showPickLocationMapActivity();
  /** When we should display the dialog to ask user for delete location */
  j<UserLocation> showDeleteLocationDialog();
}
