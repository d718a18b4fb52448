/*
 * Elementless marker annotation; runtime retention lets reflective code detect where it is
 * applied.
 */
package app.again.android.libs.preferences.qualifiers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface FeaturePickTomorrowUnlockPreference {
}
