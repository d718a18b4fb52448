/*
 * Tag annotation with no members, readable through reflection at runtime.
 */
package app.again.android.libs.qualifiers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ApiGoogleOkHttpClient {
}
