/*
 * Maps a stream of intents to the Parcelable extra stored under one key; the extra is read on each
 * emission, so every later intent of the same stream is checked again.
 */
package app.again.android.libs;

import android.content.Intent;
import android.os.Parcelable;

import app.again.android.libs.exceptions.IntentExtraNotFoundException;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Static helpers that read an extra from each intent of a stream.
 */
public final class IntentExtra {

    public static final IntentExtra INSTANCE = new IntentExtra();

    private IntentExtra() {
    }

    /**
     * A mandatory extra that is missing ends the stream with IntentExtraNotFoundException; an
     * optional one that is missing drops that intent.
     */
    public static final <T extends Parcelable> Observable<T> getParcelableFromKey(@NotNull Observable<Intent> intent, @NotNull String key, boolean isMandatory) {
        // Null arguments fail at once, when the stream is assembled, not on the first intent.
        Intrinsics.checkParameterIsNotNull(intent, "intent");
        Intrinsics.checkParameterIsNotNull(key, "key");

        return intent
            .filter(it -> isMandatory || ActivityExtraPredicate.hasExtra(it, key))
            .map(it -> {
                T extra = it.getParcelableExtra(key);
                // With isMandatory true the filter passes every intent, so a missing extra reaches
                // this throw.
                if (extra == null) {
                    throw new IntentExtraNotFoundException(key);
                }
                return extra;
            });
    }
}
