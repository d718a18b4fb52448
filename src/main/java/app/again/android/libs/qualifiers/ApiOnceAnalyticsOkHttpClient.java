/*
 * Marker annotation with no attributes, kept in class files and at runtime.
 */
package app.again.android.libs.qualifiers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ApiOnceAnalyticsOkHttpClient {
}
