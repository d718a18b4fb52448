package app.again.android.viewmodels.profile.inputs;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnFailureListener;

/**
 * Also serves as the camera-move, info-window, map-ready and failure listener, so one instance can
 * be registered directly on the map. Permission outcomes are split as in the dialog, with an extra
 * resume case that reports whether the denial is permanent.
 */
public interface PickLocationMapViewModelInputs extends GoogleMap.OnCameraMoveStartedListener, GoogleMap.OnInfoWindowClickListener, OnMapReadyCallback, OnFailureListener {

  /** User has clicked on back button */
  void onBackClicked();
  /** When the user scroll or move the location on the map */
  void refreshLatLng(LatLng latLngBounds);
  /** When the user already allowed location permissions */
  void onLocationPermissionAlreadyGranted();
  /** When the user denied location permissions */
  void onLocationPermissionDenied();
  /** When the user grant location permissions */
  void onLocationPermissionGranted();
  /** When the screen resumes while location permissions are denied */
  void onResumePermissionLocationDenied(boolean deniedPermanently);
  /** When we should init the last known location */
  void initLastKnowLocation(LatLng uniqueLocation);

  /** User has clicked on ask permission button */
  void onAskForPermissionClicked();

  /**  User has clicked on device settings button */
  void onDeviceSettingsClicked();
}
