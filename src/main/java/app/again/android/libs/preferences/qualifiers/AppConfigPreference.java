/*
 * Memberless annotation used as a tag, which reflection can still read at runtime.
 */
package app.again.android.libs.preferences.qualifiers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface AppConfigPreference {
}
