/*
 * Predicate that passes an ActivityResult only when its request code equals 1. For example, code 1
 * passes, while codes 3 and 69 are dropped.
 */
package app.again.android.viewmodels.profile;

import app.again.android.libs.ActivityResult;

import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

final class MyPicturesViewModel$63<T> implements Predicate<ActivityResult> {
    public static final MyPicturesViewModel$63 INSTANCE = new MyPicturesViewModel$63();

    MyPicturesViewModel$63() {
    }

    /**
     * A null result throws at the parameter check instead of being filtered out.
     */
    public final boolean test(ActivityResult activityResult) {
        Intrinsics.checkParameterIsNotNull(activityResult, "activityResult");
        return activityResult.getRequestCode() == 1;
    }
}
