/*
 * Binds the prices entry as a StringPreferenceType stored under the "prices" key.
 */
package app.again.android.libs.preferences;

import android.content.SharedPreferences;

import app.again.android.libs.preferences.qualifiers.PricesPreference;

public final class PricesPreferenceModule {

  @PricesPreference
  public StringPreferenceType providePricesPreference(SharedPreferences sharedPreferences) {
    // Mask 4 discards the passed default, so get returns null until a value is set.
    return new StringPreference(sharedPreferences, SharedPreferenceKey.PRICES, null,
        4, null);
  }
}
