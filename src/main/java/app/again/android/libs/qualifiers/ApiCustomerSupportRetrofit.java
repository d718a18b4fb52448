/*
 * Annotation declaring no elements, used as a bare label and retained at runtime.
 */
package app.again.android.libs.qualifiers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ApiCustomerSupportRetrofit {
}
