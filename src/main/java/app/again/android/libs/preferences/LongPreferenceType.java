/*
 * Contract for reading, checking, writing and removing one stored long value.
 */
package app.again.android.libs.preferences;

public interface LongPreferenceType {
  long get();

  boolean isSet();

  void set(long value);

  void delete();
}
