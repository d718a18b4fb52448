/*
 * Empty marker annotation kept at runtime so reflection can detect it.
 */
package app.again.android.libs.qualifiers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ApiCustomerSupportOkHttpClient {
}
