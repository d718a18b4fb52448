/*
 * Unchecked exception whose message names the missing intent extra key; a null key fails the
 * Kotlin null check before the message is built.
 */
package app.again.android.libs.exceptions;

import kotlin.jvm.internal.Intrinsics;

public final class IntentExtraNotFoundException extends RuntimeException {

    public IntentExtraNotFoundException(String key) {
        super(buildMessage(key));
    }

    private static String buildMessage(String key) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        return "Unable to find the extras associated to the intent with the key: " + key;
    }
}
