package app.again.android.viewmodels.profile.outputs;

import app.again.android.libs.rx.Irrelevant;

import io.reactivex.Observable;

/**
 * Every output emits Irrelevant and acts only as an event trigger; the emitted value carries no
 * meaning.
 */
public interface PickLocationDialogViewModelOutputs {

  /** When we should show the pick location map */
  Observable<Irrelevant> onShowPickLocationMap();
  /** When we init the views according to current location selected */
  Observable<Irrelevant> initViewsIsCurrentLocationSelected();
  /** When we init the views according to enforced location selected */
  Observable<Irrelevant> initViewsIsForcedLocationSelected();
  /** When we should fetch current location from google framework */
  Observable<Irrelevant> fetchCurrentLocationFromGoogle();
  /** When we should check for location permission */
  Observable<Irrelevant> checkForLocationPermission();
  /** When we should display ask permission dialog */
  Observable<Irrelevant> displayAskPermissionDialog();
}
