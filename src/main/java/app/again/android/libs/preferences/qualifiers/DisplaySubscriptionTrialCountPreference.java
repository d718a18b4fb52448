/*
 * Member-free annotation with RUNTIME retention, so reflection can inspect it on annotated
 * elements.
 */
package app.again.android.libs.preferences.qualifiers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface DisplaySubscriptionTrialCountPreference {
}
