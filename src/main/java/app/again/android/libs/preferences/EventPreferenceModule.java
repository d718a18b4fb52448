/*
 * Maps each event-related qualifier to a typed wrapper over one fixed SharedPreferences key: two
 * boolean flags, one long value, two int counters and three string states. Each method builds a
 * new wrapper around the SharedPreferences instance it is given, so wrappers made from the same
 * instance read and write the same underlying entries. The wrappers hold no values themselves; all
 * state lives in SharedPreferences under these key strings.
 */
package app.again.android.libs.preferences;

import android.content.SharedPreferences;

import app.again.android.libs.preferences.qualifiers.CallToActionEmailStatePreference;
import app.again.android.libs.preferences.qualifiers.CallToActionInstantMatchStatePreference;
import app.again.android.libs.preferences.qualifiers.CallToActionSubscriptionTrialStatePreference;
import app.again.android.libs.preferences.qualifiers.DisplayRateProfileTutoCountPreference;
import app.again.android.libs.preferences.qualifiers.DisplaySubscriptionTrialCountPreference;
import app.again.android.libs.preferences.qualifiers.FeatureGetAnotherMatchUnlockPreference;
import app.again.android.libs.preferences.qualifiers.FeaturePickTomorrowUnlockPreference;
import app.again.android.libs.preferences.qualifiers.LastOpenRateTheAppDialogPreference;

public final class EventPreferenceModule {

  @FeaturePickTomorrowUnlockPreference
  public final BooleanPreferenceType provideFeaturePickTomorrowUnlockPreference(
      SharedPreferences preferences) {
    // The key strings are what persists on the device; renaming one leaves older data under the
    // old key, and get() then falls back to the default, false here.
    return new BooleanPreference(preferences, "FEATURE_PICK_TOMORROW_UNLOCK");
  }

  @FeatureGetAnotherMatchUnlockPreference
  public final BooleanPreferenceType provideFeatureGetAnotherMatchUnlockPreference(
      SharedPreferences preferences) {
    return new BooleanPreference(preferences, "FEATURE_GET_ANOTHER_MATCH_UNLOCK");
  }

  @LastOpenRateTheAppDialogPreference
  public final LongPreferenceType provideLastOpenRateTheAppDialogPreference(SharedPreferences preferences) {
    // Uses the 0L default, so before the first set() get() returns 0; isSet() tells that apart
    // from a stored zero.
    return new LongPreference(preferences, "LAST_OPEN_RATE_THE_APP_DIALOG");
  }

  @DisplaySubscriptionTrialCountPreference
  public final IntPreferenceType provideDisplaySubscriptionTrialCountPreference(SharedPreferences preferences) {
    // Int counter with default 0; set() replaces the whole value, so raising the count means
    // reading get() first and writing the sum back.
    return new IntPreference(preferences, "DISPLAY_SUBSCRIPTION_TRIAL_COUNT");
  }

  @DisplayRateProfileTutoCountPreference
  public final IntPreferenceType provideDisplayRateProfileTutoCountPreference(SharedPreferences preferences) {
    return new IntPreference(preferences, "DISPLAY_RATE_PROFILE_TUTO_COUNT");
  }

  @CallToActionSubscriptionTrialStatePreference
  public final StringPreferenceType provideDisplayCASubscriptionTrialCountPreference(
      SharedPreferences preferences) {
    // The qualifier annotation and return type select this binding for injection; the method name
    // plays no part, so its wording differing from the qualifier has no effect.
    return new StringPreference(preferences, "DISPLAY_CA_SUBSCRIPTION_TRIAL_STATE");
  }

  @CallToActionInstantMatchStatePreference
  public final StringPreferenceType provideDisplayCAInstantMatchCountPreference(SharedPreferences preferences) {
    return new StringPreference(preferences, "DISPLAY_CA_INSTANT_MATCH_STATE");
  }

  @CallToActionEmailStatePreference
  public final StringPreferenceType provideCallToActionEmailStatePreference(SharedPreferences preferences) {
    return new StringPreference(preferences, "DISPLAY_CA_EMAIL_STATE");
  }
}
