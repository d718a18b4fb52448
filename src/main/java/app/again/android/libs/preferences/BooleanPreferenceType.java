/*
 * Contract for reading, checking, writing and removing one stored boolean value.
 */
package app.again.android.libs.preferences;

public interface BooleanPreferenceType {
  boolean get();

  boolean isSet();

  void set(boolean value);

  void delete();
}
