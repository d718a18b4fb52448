/*
 * Predicate that keeps an Intent only when ObjectUtils.isNotNull accepts that Intent's extras
 * Bundle. The shared INSTANCE holds no state.
 */
package app.again.android.viewmodels.profile;

import android.content.Intent;

import app.again.android.libs.utils.ObjectUtils;

import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

final class MyPicturesViewModel$2<T> implements Predicate<Intent> {
    public static final MyPicturesViewModel$2 INSTANCE = new MyPicturesViewModel$2();

    MyPicturesViewModel$2() {
    }

    /**
     * A null Intent throws at the parameter check instead of returning false.
     */
    public final boolean test(Intent intent) {
        Intrinsics.checkParameterIsNotNull(intent, "intent");
        return ObjectUtils.isNotNull(intent.getExtras());
    }
}
