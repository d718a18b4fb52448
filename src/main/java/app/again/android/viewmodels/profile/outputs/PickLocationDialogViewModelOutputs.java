package app.again.android.viewmodels.profile.outputs;

import app.again.android.libs.rx.Irrelevant;

import io.reactivex.j;

/**
 * Every output emits Irrelevant and acts only as an event trigger; the emitted value carries no
 * meaning.
 */
public interface PickLocationDialogViewModelOutputs {

  /** When we should show the pick location map */
  j<Irrelevant> onShowPickLocationMap();
  /** When we init the views according to current location selected */
  j<Irrelevant> initViewsIsCurrentLocationSelected();
  /** When we init the views according to enforced location selected */
  j<Irrelevant> initViewsIsForcedLocationSelected();
  /** When we should fetch current location from google framework */
  j<Irrelevant> fetchCurrentLocationFromGoogle();
  /** When we should check for location permission */
  j<Irrelevant> checkForLocationPermission();
  /** When we should display ask permission dialog */
  j<Irrelevant> displayAskPermissionDialog();
}
