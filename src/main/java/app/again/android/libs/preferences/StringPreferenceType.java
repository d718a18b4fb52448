/*
 * Interface for one stored string value: read it, check presence, write it, remove it.
 */
package app.again.android.libs.preferences;

public interface StringPreferenceType {

  String get();

  boolean isSet();

  void set(String value);

  void delete();
}
