/*
 * Predicate that passes an ActivityResult only when its request code equals 3. For example, a
 * result with code 3 passes, while codes 1 and 69 are dropped.
 */
package app.again.android.viewmodels.profile;

import app.again.android.libs.ActivityResult;

import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

final class MyPicturesViewModel$21<T> implements Predicate<ActivityResult> {
    public static final MyPicturesViewModel$21 INSTANCE = new MyPicturesViewModel$21();

    MyPicturesViewModel$21() {
    }

    public final boolean test(ActivityResult activityResult) {
        // A null result throws here rather than being filtered out.
        Intrinsics.checkParameterIsNotNull(activityResult, "activityResult");
        return activityResult.getRequestCode() == 3;
    }
}
