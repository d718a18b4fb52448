/*
 * Empty marker annotation; runtime retention keeps it visible to reflection.
 */
package app.again.android.libs.preferences.qualifiers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface AccessTokenPreference {
}
