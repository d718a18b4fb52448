/*
 * Empty annotation whose presence alone is the information; it remains visible at runtime.
 */
package app.again.android.libs.preferences.qualifiers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface DisplayRateProfileTutoCountPreference {
}
