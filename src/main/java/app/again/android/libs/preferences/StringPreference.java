/*
 * Wraps one SharedPreferences key as a readable, writable string value with an optional default.
 * get reads the key and falls back to defaultValue, isSet checks presence, and set and delete edit
 * the key. The five-argument constructor takes a default-argument bitmask and routes into the
 * three-argument one, which holds the only assignments of the fields.
 */
package app.again.android.libs.preferences;

import android.content.SharedPreferences;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class StringPreference implements StringPreferenceType {

  private final String key;
  private final SharedPreferences sharedPreferences;
  private final String defaultValue;

  public StringPreference(SharedPreferences sharedPreferences, String key,
      String defaultValue) {
    this.sharedPreferences = sharedPreferences;
    this.key = key;
    this.defaultValue = defaultValue;
  }

  // The default-arguments form without a default value (null), for the modules that pass only the
  // key.
  public StringPreference(SharedPreferences sharedPreferences, String key) {
    this(sharedPreferences, key, null);
  }

  // Default-arguments constructor: bit 4 in the mask means defaultValue was omitted.
  public StringPreference(SharedPreferences sharedPreferences, String key, String defaultValue, int i,
      DefaultConstructorMarker defaultConstructorMarker) {
    // With mask 4, as every module in this package passes, 4 & 4 = 4 is non-zero, so defaultValue
    // becomes null. With mask 0 the passed defaultValue is kept.
    this(sharedPreferences, key, (i & 4) != 0 ? (String) null : defaultValue);
  }

  @Override
  public String get() {
    // Returns defaultValue only when the key is absent; isSet separates a stored value from that
    // fallback.
    return sharedPreferences.getString(key, defaultValue);
  }

  @Override
  public boolean isSet() {
    return sharedPreferences.contains(key);
  }

  @Override
  public void set(String value) {
    // apply updates the in-memory map at once and writes to disk in the background, so get sees
    // the value right away.
    sharedPreferences.edit().putString(key, value).apply();
  }

  @Override
  public void delete() {
    // Afterwards isSet is false and get returns defaultValue again.
    sharedPreferences.edit().remove(key).apply();
  }
}
