/*
 * Supplies, under the AppConfigPreference qualifier, a string preference bound to the "app_config"
 * key of the given SharedPreferences.
 */
package app.again.android.libs.preferences;

import android.content.SharedPreferences;

import app.again.android.libs.preferences.qualifiers.AppConfigPreference;

public final class AppConfigPreferenceModule {

  @AppConfigPreference
  public final StringPreferenceType provideAppConfigPreference(SharedPreferences sharedPreferences) {
    return new StringPreference(sharedPreferences, "app_config");
  }

}
