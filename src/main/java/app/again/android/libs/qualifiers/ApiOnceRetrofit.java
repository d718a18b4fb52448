/*
 * No-value marker annotation kept through to runtime for reflective checks.
 */
package app.again.android.libs.qualifiers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ApiOnceRetrofit {
}
