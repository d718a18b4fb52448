/*
 * Wraps one boolean entry of SharedPreferences by key, reading it with a fallback default and
 * writing or removing it through apply().
 */
package app.again.android.libs.preferences;

import android.content.SharedPreferences;

public final class BooleanPreference implements BooleanPreferenceType {
  private final SharedPreferences sharedPreferences;
  private final String key;
  private final boolean defaultValue;

  /**
   * With the false default, get() on a missing key returns false, so only isSet() separates a
   * stored false from no entry.
   */
  public BooleanPreference(SharedPreferences sharedPreferences, String key) {
    this(sharedPreferences, key, false);
  }

  public BooleanPreference(
      SharedPreferences sharedPreferences,
      String key,
      boolean defaultValue) {
    this.sharedPreferences = sharedPreferences;
    this.key = key;
    this.defaultValue = defaultValue;
  }

  @Override public boolean get() {
    return sharedPreferences.getBoolean(key, defaultValue);
  }

  @Override public boolean isSet() {
    return sharedPreferences.contains(key);
  }

  /**
   * apply() updates the in-memory preferences at once, so an immediate get() sees the new value,
   * while the disk write runs in the background.
   */
  @Override public void set(boolean value) {
    sharedPreferences.edit()
        .putBoolean(key, value)
        .apply();
  }

  @Override public void delete() {
    sharedPreferences.edit().remove(key).apply();
  }
}
