/*
 * Predicate that keeps an ActivityResult only when ObjectUtils.isNotNull accepts its Intent. It
 * can be placed before steps that read that Intent.
 */
package app.again.android.viewmodels.profile;

import app.again.android.libs.ActivityResult;
import app.again.android.libs.utils.ObjectUtils;

import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

final class MyPicturesViewModel$64<T> implements Predicate<ActivityResult> {
    public static final MyPicturesViewModel$64 INSTANCE = new MyPicturesViewModel$64();

    MyPicturesViewModel$64() {
    }

    /**
     * Throws for a null ActivityResult rather than returning false, so only non-null results have
     * their Intent tested.
     */
    public final boolean test(ActivityResult activityResult) {
        Intrinsics.checkParameterIsNotNull(activityResult, "activityResult");
        return ObjectUtils.isNotNull(activityResult.getIntent());
    }
}
