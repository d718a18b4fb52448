package app.again.android.viewmodels.profile.inputs;

import com.google.android.gms.maps.model.LatLng;

/**
 * Inputs of the dialog that chooses between the current location and picking one by hand. The
 * permission callbacks split already granted, just granted, denied and permanently denied, so each
 * case can be handled apart.
 */
public interface PickLocationDialogViewModelInputs {

  /** When we want to pick current location */
  void onPickCurrentLocationClicked();

  /** When we want to open location picker fragment */
  void onPickLocationMyselfClicked();

  /** When we should init locations methods choice configuration */
  void initLocationMethodsChoose();

  /** When we should save the last known location */
  void saveLastKnowLocation(LatLng uniqueLocation);

  /** When the user already allowed location permissions */
  void onLocationPermissionAlreadyGranted();

  /** When the user denied location permissions */
  void onLocationPermissionDenied();

  /** When the user grant location permissions */
  void onLocationPermissionGranted();

  /** When the user denied permanently location permissions */
  void onLocationPermissionPermanentlyDenied();

}
