/*
 * Elementless annotation; only its presence counts, and it is visible at runtime.
 */
package app.again.android.libs.qualifiers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ApiOnceOkHttpClient {
}
