/*
 * Predicate that keeps an extras Bundle only if it contains the key KEY_TITLE. A Bundle lacking
 * that key fails, whatever else it holds.
 */
package app.again.android.viewmodels.profile;

import android.os.Bundle;

import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

final class MyPicturesViewModel$5<T> implements Predicate<Bundle> {
    public static final MyPicturesViewModel$5 INSTANCE = new MyPicturesViewModel$5();

    MyPicturesViewModel$5() {
    }

    /**
     * Passes even when KEY_TITLE maps to null, since containsKey tests only for the key.
     */
    public final boolean test(Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(bundle, "extras");
        return bundle.containsKey("KEY_TITLE");
    }
}
