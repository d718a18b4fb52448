/*
 * Predicate that keeps an Intent only when ObjectUtils.isNotNull accepts the Intent's data Uri.
 */
package app.again.android.viewmodels.profile;

import android.content.Intent;

import app.again.android.libs.utils.ObjectUtils;

import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

final class MyPicturesViewModel$24<T> implements Predicate<Intent> {
    public static final MyPicturesViewModel$24 INSTANCE = new MyPicturesViewModel$24();

    MyPicturesViewModel$24() {
    }

    /**
     * The Intent itself must be non-null: for null, the parameter check throws instead of
     * returning false.
     */
    public final boolean test(Intent intent) {
        Intrinsics.checkParameterIsNotNull(intent, "intent");
        return ObjectUtils.isNotNull(intent.getData());
    }
}
