/*
 * Predicate that keeps an extras Bundle only if it contains the key KEY_BUTTON_TEXT. A Bundle
 * lacking that key is dropped.
 */
package app.again.android.viewmodels.profile;

import android.os.Bundle;

import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

final class MyPicturesViewModel$6<T> implements Predicate<Bundle> {
    public static final MyPicturesViewModel$6 INSTANCE = new MyPicturesViewModel$6();

    MyPicturesViewModel$6() {
    }

    /**
     * Presence alone decides, so a key stored with a null value still passes.
     */
    public final boolean test(Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(bundle, "extras");
        return bundle.containsKey("KEY_BUTTON_TEXT");
    }
}
