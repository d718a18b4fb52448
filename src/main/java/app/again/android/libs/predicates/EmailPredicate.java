/*
 * Static email checks: null addresses and addresses containing either of two provider substrings
 * are rejected, and isValidEmail is the exact negation.
 */
package app.again.android.libs.predicates;

import kotlin.text.StringsKt;

public final class EmailPredicate {
    public static final EmailPredicate INSTANCE = new EmailPredicate();

    private EmailPredicate() {
    }

    // Addresses from disposable mail providers are treated as invalid
    public static boolean isNotValidEmail(String email) {
        // The substring tests pass false for ignoreCase, so they are case-sensitive: the same
        // provider name written in upper case is not caught.
        return email == null || StringsKt.contains((CharSequence)email, (CharSequence)"yopmail", false) || StringsKt.contains((CharSequence)email, (CharSequence)"oncemail", false);
    }

    public static boolean isValidEmail(String email) {
        return !isNotValidEmail(email);
    }
}
