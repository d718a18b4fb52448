package app.again.android.viewmodels.profile;

import app.again.android.libs.ActivityResult;
import app.again.android.libs.utils.ObjectUtils;

import io.reactivex.c.j;

import kotlin.c.b.h;

/**
 * Shared filter that drops activity results whose intent is null before the intent is read.
 */
final class MyPicturesViewModel$31<T> implements j<ActivityResult> {
    public static final MyPicturesViewModel$31 INSTANCE = new MyPicturesViewModel$31();

    MyPicturesViewModel$31() {
    }

    public final boolean test(ActivityResult activityResult) {
        h.b(activityResult, "activityResult");
        return ObjectUtils.isNotNull(activityResult.getIntent());
    }
}
