/*
 * Contract for reading, checking, writing and removing one stored int value.
 */
package app.again.android.libs.preferences;

public interface IntPreferenceType {
  int get();

  boolean isSet();

  void set(int value);

  void delete();
}
