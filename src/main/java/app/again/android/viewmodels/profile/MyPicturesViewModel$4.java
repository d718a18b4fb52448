package app.again.android.viewmodels.profile;

import android.os.Bundle;

import io.reactivex.c.j;

import kotlin.c.b.h;

/**
 * Shared filter that passes only extras bundles containing the key "KEY_REASON".
 */
final class MyPicturesViewModel$4<T> implements j<Bundle> {
    public static final MyPicturesViewModel$4 INSTANCE = new MyPicturesViewModel$4();

    MyPicturesViewModel$4() {
    }

    public final boolean test(Bundle bundle) {
        h.b(bundle, "extras");
        return bundle.containsKey("KEY_REASON");
    }
}
