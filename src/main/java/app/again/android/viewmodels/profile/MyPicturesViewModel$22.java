/*
 * Predicate that keeps an ActivityResult only when ObjectUtils.isNotNull accepts the result's
 * Intent. A stream can use it to drop results before anything reads that Intent.
 */
package app.again.android.viewmodels.profile;

import app.again.android.libs.ActivityResult;
import app.again.android.libs.utils.ObjectUtils;

import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

final class MyPicturesViewModel$22<T> implements Predicate<ActivityResult> {
    public static final MyPicturesViewModel$22 INSTANCE = new MyPicturesViewModel$22();

    MyPicturesViewModel$22() {
    }

    /**
     * A null result throws at the parameter check instead of yielding false.
     */
    public final boolean test(ActivityResult activityResult) {
        Intrinsics.checkParameterIsNotNull(activityResult, "activityResult");
        return ObjectUtils.isNotNull(activityResult.getIntent());
    }
}
