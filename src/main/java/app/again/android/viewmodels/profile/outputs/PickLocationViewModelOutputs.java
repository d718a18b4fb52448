package app.again.android.viewmodels.profile.outputs;

import app.again.android.models.user.UserLocation;

import com.karumi.dexter.PermissionToken;

import io.reactivex.Observable;

import java.util.List;

import kotlin.Pair;

/**
 * The PermissionToken outputs hand the view the token taken by the matching input, so it can
 * continue, cancel or explain the request. initPreviousLocations pairs the location list with a
 * String. initEmptyPreviousLocations covers the case where there are no past locations.
 */
public interface PickLocationViewModelOutputs {
  /** When we should continue the current permission request */
  Observable<PermissionToken> continuePermissionRequest();
  /** When we should cancel the current permission request */
  Observable<PermissionToken> cancelPermissionRequest();
  /** When we should display the permission rationale dialog */
  Observable<PermissionToken> showPermissionRationaleDialog();
  /** When we should fetch user previous locations from database */
  Observable<Pair<List<UserLocation>, String>> initPreviousLocations();
  /** When we should display an info message to the user because he doesn't have location in his past */
  Observable<Boolean> initEmptyPreviousLocations();
  /** When we should display current location */
  Observable<Pair<String, Integer>> initCurrentLocation();
  /** When we should check location permissions */
  Observable<Boolean> checkPermissions();
  /** When we should display loading dialog */
  Observable<Boolean> displayLoadingDialog();
  /** Back to prev page. */
  Observable<Boolean> back();
  /** When should show pick map activity */
  Observable<Boolean> showPickLocationMapActivity();
  /** When we should display the dialog to ask user for delete location */
  Observable<UserLocation> showDeleteLocationDialog();
}
