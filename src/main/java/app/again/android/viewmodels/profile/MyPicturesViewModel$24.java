package app.again.android.viewmodels.profile;

import android.content.Intent;

import app.again.android.libs.utils.ObjectUtils;

import io.reactivex.c.j;

import kotlin.c.b.h;

/**
 * Shared filter that passes only intents whose data Uri is non-null.
 */
final class MyPicturesViewModel$24<T> implements j<Intent> {
    public static final MyPicturesViewModel$24 INSTANCE = new MyPicturesViewModel$24();

    MyPicturesViewModel$24() {
    }

    public final boolean test(Intent intent) {
        h.b(intent, "intent");
        // Intents without data are dropped, so no null Uri is forwarded downstream.
        return ObjectUtils.isNotNull(intent.getData());
    }
}
