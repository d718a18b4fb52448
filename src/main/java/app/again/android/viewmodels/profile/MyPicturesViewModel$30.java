/*
 * Predicate that passes an ActivityResult only when its request code equals 69. For example, a
 * result with code 69 passes, while one with code 3 is dropped.
 */
package app.again.android.viewmodels.profile;

import app.again.android.libs.ActivityResult;

import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

final class MyPicturesViewModel$30<T> implements Predicate<ActivityResult> {
    public static final MyPicturesViewModel$30 INSTANCE = new MyPicturesViewModel$30();

    MyPicturesViewModel$30() {
    }

    /**
     * A null result throws at the parameter check instead of being filtered.
     */
    public final boolean test(ActivityResult activityResult) {
        Intrinsics.checkParameterIsNotNull(activityResult, "activityResult");
        return activityResult.getRequestCode() == 69;
    }
}
