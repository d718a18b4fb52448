/*
 * Predicate that keeps an extras Bundle only if it contains the key KEY_REASON. A Bundle without
 * that key is rejected, whatever other keys it has.
 */
package app.again.android.viewmodels.profile;

import android.os.Bundle;

import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

final class MyPicturesViewModel$4<T> implements Predicate<Bundle> {
    public static final MyPicturesViewModel$4 INSTANCE = new MyPicturesViewModel$4();

    MyPicturesViewModel$4() {
    }

    /**
     * Only the key's presence counts, so a key mapped to null still passes.
     */
    public final boolean test(Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(bundle, "extras");
        return bundle.containsKey("KEY_REASON");
    }
}
