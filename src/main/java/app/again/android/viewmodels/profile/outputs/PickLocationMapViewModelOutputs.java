package app.again.android.viewmodels.profile.outputs;

import app.again.android.libs.rx.Irrelevant;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import io.reactivex.Observable;

/**
 * Most outputs emit Irrelevant and act only as triggers. initFirstGoogleMapMarker sets the first
 * marker, and later position changes come through updateGoogleMapMarker. locationSavedSuccessfully
 * and its WithResult variant are separate outputs, so the view can tell which ending applies.
 */
public interface PickLocationMapViewModelOutputs {

  /** When we should init the first google map marker */
  Observable<LatLng> initFirstGoogleMapMarker();
  /** When the current location changes we updates google map marker */
  Observable<LatLng> updateGoogleMapMarker();
  /** When we should center view on current user location */
  Observable<Irrelevant> moveToCurrentLocation();
  /** When we should hide the info window */
  Observable<Irrelevant> hideInfosWindow();
  /** When we should update the view according to denied permission */
  Observable<Irrelevant> displayAskPermissionDialog();
  /** When we should update the view according to permanently denied permission */
  Observable<Irrelevant> showDeviceSettings();
  /** When we should hide the permission denied snackbar */
  Observable<Irrelevant> hideSnackbarPermissionDenied();

  /** When the map is ready */
  Observable<GoogleMap> mapReady();
  /** When we should display the snackbar asking for permission */
  Observable<Irrelevant> displaySnackbarWithAskPermissionDialog();
  /** When we should display the snackbar redirecting to settings */
  Observable<Irrelevant> displaySnackbarWithSettingRedirect();

  /**  When the user has finished on choosing his location on the map */
  Observable<Irrelevant> locationSavedSuccessfully();
  /**  When the user has finished on choosing his location on the map with result*/
  Observable<Irrelevant> locationSavedSuccessfullyWithResult();
  /**  When we should go back */
  Observable<Irrelevant> back();
  /**  When we should display loading dialog */
  Observable<Boolean> displayLoadingDialog();
}
