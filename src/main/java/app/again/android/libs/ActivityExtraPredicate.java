/*
 * Static helpers that ask whether an Intent carries an extra under a given key; hasNotExtra is
 * simply the negation of hasExtra. Both reject null arguments through the Kotlin intrinsic checks,
 * which throw before the Intent is consulted.
 */
package app.again.android.libs;

import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ActivityExtraPredicate {

    public static final ActivityExtraPredicate INSTANCE = new ActivityExtraPredicate();

    private ActivityExtraPredicate() {
    }

    public static final boolean hasExtra(@NotNull Intent intent, @NotNull String key) {
        Intrinsics.checkParameterIsNotNull(intent, "intent");
        Intrinsics.checkParameterIsNotNull(key, "key");

        return intent.hasExtra(key);
    }

    public static final boolean hasNotExtra(@NotNull Intent intent, @NotNull String key) {
        Intrinsics.checkParameterIsNotNull(intent, "intent");
        Intrinsics.checkParameterIsNotNull(key, "key");

        return !hasExtra(intent, key);
    }

}
