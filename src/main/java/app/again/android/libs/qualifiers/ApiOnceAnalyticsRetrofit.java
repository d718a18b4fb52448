/*
 * Empty annotation acting only as a label, retained for runtime lookup.
 */
package app.again.android.libs.qualifiers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ApiOnceAnalyticsRetrofit {
}
