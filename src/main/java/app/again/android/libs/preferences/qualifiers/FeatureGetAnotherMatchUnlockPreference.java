/*
 * Annotation with no attributes that acts purely as a marker and stays readable at runtime.
 */
package app.again.android.libs.preferences.qualifiers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface FeatureGetAnotherMatchUnlockPreference {
}
