/*
 * Marker annotation with no elements, kept in class files and at runtime.
 */
package app.again.android.libs.preferences.qualifiers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface CallToActionEmailStatePreference {
}
