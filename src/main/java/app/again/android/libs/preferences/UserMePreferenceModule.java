/*
 * Supplies the stored user string and the access token, each as a StringPreferenceType over the
 * injected SharedPreferences, told apart by qualifier annotations.
 */
package app.again.android.libs.preferences;

import android.content.SharedPreferences;

import app.again.android.libs.preferences.qualifiers.AccessTokenPreference;
import app.again.android.libs.preferences.qualifiers.UserPreference;

public final class UserMePreferenceModule {

  @UserPreference
  public StringPreferenceType provideUserPreference(SharedPreferences sharedPreferences) {
    return new StringPreference(sharedPreferences, SharedPreferenceKey.USER, null, 4,
        null);
  }

  @AccessTokenPreference
  public StringPreferenceType provideAccessTokenPreference(SharedPreferences sharedPreferences) {
    // Every call builds a new wrapper, but wrappers built on the same SharedPreferences share one
    // stored token value.
    return new StringPreference(sharedPreferences, SharedPreferenceKey.ACCESS_TOKEN,
        null, 4, null);
  }
}
