/*
 * Wraps one long entry of SharedPreferences by key, falling back to a default when it is absent
 * and writing or removing it through apply().
 */
package app.again.android.libs.preferences;

import android.content.SharedPreferences;

public final class LongPreference implements LongPreferenceType {
  private final SharedPreferences sharedPreferences;
  private final String key;
  private final long defaultValue;

  public LongPreference(SharedPreferences sharedPreferences, String key) {
    // Default 0L: get() returns 0 both when nothing is stored and after set(0); only isSet()
    // separates them.
    this(sharedPreferences, key, 0L);
  }

  public LongPreference(
      SharedPreferences sharedPreferences,
      String key,
      long defaultValue) {
    this.sharedPreferences = sharedPreferences;
    this.key = key;
    this.defaultValue = defaultValue;
  }

  @Override public long get() {
    // getLong throws ClassCastException if the key holds another type, for example an int written
    // with putInt; ints are not widened.
    return sharedPreferences.getLong(key, defaultValue);
  }

  @Override public boolean isSet() {
    return sharedPreferences.contains(key);
  }

  @Override public void set(long value) {
    sharedPreferences.edit()
        .putLong(key, value)
        .apply();
  }

  @Override public void delete() {
    sharedPreferences.edit().remove(key).apply();
  }
}
