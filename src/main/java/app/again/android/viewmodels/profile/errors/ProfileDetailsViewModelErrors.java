/*
 * Error streams for the profile-details view model. There is one ErrorEnvelope stream for each
 * profile field update, plus streams for fetching the user and for updating temporary options.
 * Because each field has its own stream, a subscriber can tell which update produced an error.
 */
package app.again.android.viewmodels.profile.errors;

import app.again.android.network.webservices.jsonmodels.ErrorEnvelope;

import io.reactivex.Observable;

public interface ProfileDetailsViewModelErrors {
  Observable<ErrorEnvelope> updateDrinkingError();

  Observable<ErrorEnvelope> updateSmokingError();

  Observable<ErrorEnvelope> updateHeightError();

  Observable<ErrorEnvelope> updateKidsError();

  Observable<ErrorEnvelope> updateOccupationError();

  Observable<ErrorEnvelope> updateLanguagesError();

  Observable<ErrorEnvelope> updateEducationError();

  Observable<ErrorEnvelope> updateUserReligionError();

  Observable<ErrorEnvelope> updateSexualityError();

  Observable<ErrorEnvelope> updateEthnicitiesError();

  Observable<ErrorEnvelope> updatePoliticsError();

  Observable<ErrorEnvelope> updateBirthdayError();

  Observable<ErrorEnvelope> fetchUserMeError();

  Observable<ErrorEnvelope> updateTemporaryOptionsError();
}
