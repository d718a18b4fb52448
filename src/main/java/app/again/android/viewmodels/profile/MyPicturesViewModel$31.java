/*
 * Predicate that keeps an ActivityResult only when ObjectUtils.isNotNull accepts its Intent. It
 * can go ahead of steps that read that Intent.
 */
package app.again.android.viewmodels.profile;

import app.again.android.libs.ActivityResult;
import app.again.android.libs.utils.ObjectUtils;

import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

final class MyPicturesViewModel$31<T> implements Predicate<ActivityResult> {
    public static final MyPicturesViewModel$31 INSTANCE = new MyPicturesViewModel$31();

    MyPicturesViewModel$31() {
    }

    /**
     * Throws for a null ActivityResult instead of returning false, so only non-null results are
     * ever tested.
     */
    public final boolean test(ActivityResult activityResult) {
        Intrinsics.checkParameterIsNotNull(activityResult, "activityResult");
        return ObjectUtils.isNotNull(activityResult.getIntent());
    }
}
