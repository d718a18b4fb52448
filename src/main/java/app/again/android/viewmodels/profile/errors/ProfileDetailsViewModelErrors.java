package app.again.android.viewmodels.profile.errors;

import app.again.android.network.webservices.jsonmodels.ErrorEnvelope;

import io.reactivex.j;

/**
 * One error stream for each profile field that can be updated, plus the user refetch and temporary
 * options. Each stream is separate so the view can show which update failed.
 */
public interface ProfileDetailsViewModelErrors {
  j<ErrorEnvelope> updateDrinkingError();

  j<ErrorEnvelope> updateSmokingError();

  j<ErrorEnvelope> updateHeightError();

  j<ErrorEnvelope> updateKidsError();

  j<ErrorEnvelope> updateOccupationError();

  j<ErrorEnvelope> updateLanguagesError();

  j<ErrorEnvelope> updateEducationError();

  j<ErrorEnvelope> updateUserReligionError();

  j<ErrorEnvelope> updateSexualityError();

  j<ErrorEnvelope> updateEthnicitiesError();

  j<ErrorEnvelope> updatePoliticsError();

  j<ErrorEnvelope> updateBirthdayError();

  j<ErrorEnvelope> fetchUserMeError();

  j<ErrorEnvelope> updateTemporaryOptionsError();
}
