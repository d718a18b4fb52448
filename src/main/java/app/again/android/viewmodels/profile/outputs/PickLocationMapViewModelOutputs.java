package app.again.android.viewmodels.profile.outputs;

import app.again.android.libs.rx.Irrelevant;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import io.reactivex.j;

/**
 * Most outputs emit Irrelevant and act only as triggers. initFirstGoogleMapMarker sets the first
 * marker, and later position changes come through updateGoogleMapMarker. locationSavedSuccessfully
 * and its WithResult variant are separate outputs, so the view can tell which ending applies.
 */
public interface PickLocationMapViewModelOutputs {

  /** When we should init the first google map marker */
  j<LatLng> initFirstGoogleMapMarker();
  /** When the current location changes we updates google map marker */
  j<LatLng> updateGoogleMapMarker();
  /** When we should center view on current user location */
  j<Irrelevant> moveToCurrentLocation();
  /** When we should hide the info window */
  j<Irrelevant> hideInfosWindow();
  /** When we should update the view according to denied permission */
  j<Irrelevant> displayAskPermissionDialog();
  /** When we should update the view according to permanently denied permission */
  j<Irrelevant> showDeviceSettings();
  /** When we should hide the permission denied snackbar */
  j<Irrelevant> hideSnackbarPermissionDenied();

  /** When the map is ready */
  j<GoogleMap> mapReady();
  /** When we should display the snackbar asking for permission */
  j<Irrelevant> displaySnackbarWithAskPermissionDialog();
  /** When we should display the snackbar redirecting to settings */
  j<Irrelevant> displaySnackbarWithSettingRedirect();

  /**  When the user has finished on choosing his location on the map */
  j<Irrelevant> locationSavedSuccessfully();
  /**  When the user has finished on choosing his location on the map with result*/
  j<Irrelevant> locationSavedSuccessfullyWithResult();
  /**  When we should go back */
  j<Irrelevant> back();
  /**  When we should display loading dialog */
  j<Boolean> displayLoadingDialog();
}
