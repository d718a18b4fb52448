/*
 * Wraps one int entry of SharedPreferences by key, falling back to a default when it is absent and
 * writing or removing it through apply().
 */
package app.again.android.libs.preferences;

import android.content.SharedPreferences;

public final class IntPreference implements IntPreferenceType {
  private final SharedPreferences sharedPreferences;
  private final String key;
  private final int defaultValue;

  /**
   * Default 0: with nothing stored get() returns 0, the same as after set(0), so isSet() is needed
   * to tell them apart.
   */
  public IntPreference(SharedPreferences sharedPreferences, String key) {
    this(sharedPreferences, key, 0);
  }

  public IntPreference(SharedPreferences sharedPreferences, String key, int defaultValue) {
    this.sharedPreferences = sharedPreferences;
    this.key = key;
    this.defaultValue = defaultValue;
  }

  @Override public int get() {
    // getInt throws ClassCastException if the key holds a value of another type, such as one
    // written with putLong.
    return sharedPreferences.getInt(key, defaultValue);
  }

  @Override public boolean isSet() {
    return sharedPreferences.contains(key);
  }

  @Override public void set(int value) {
    sharedPreferences.edit()
        .putInt(key, value)
        .apply();
  }

  @Override public void delete() {
    sharedPreferences.edit().remove(key).apply();
  }
}
