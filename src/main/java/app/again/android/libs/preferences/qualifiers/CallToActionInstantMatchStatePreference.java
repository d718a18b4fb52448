/*
 * Annotation carrying no values, so only its presence matters; reflection can still see it.
 */
package app.again.android.libs.preferences.qualifiers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface CallToActionInstantMatchStatePreference {
}
