package app.again.android.viewmodels.profile;

import android.os.Bundle;

import io.reactivex.c.j;

import kotlin.c.b.h;

/**
 * Shared filter that passes only extras bundles containing the key "KEY_TITLE".
 */
final class MyPicturesViewModel$5<T> implements j<Bundle> {
    public static final MyPicturesViewModel$5 INSTANCE = new MyPicturesViewModel$5();

    MyPicturesViewModel$5() {
    }

    public final boolean test(Bundle bundle) {
        h.b(bundle, "extras");
        return bundle.containsKey("KEY_TITLE");
    }
}
