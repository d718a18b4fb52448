package app.again.android.viewmodels.profile;

import app.again.android.libs.ActivityResult;

import kotlin.c.a.b_2;
import kotlin.c.b.g;
import kotlin.c.b.h;
import kotlin.c.b.m;
import kotlin.e.d;

/**
 * Stateless function reference to ActivityResult.isOk, shared through INSTANCE.
 */
final class MyPicturesViewModel$62 extends g implements b_2 {
    public static final MyPicturesViewModel$62 INSTANCE = new MyPicturesViewModel$62();

    MyPicturesViewModel$62() {
        super(1);
    }

    public final String getName() {
        return "isOk";
    }

    public final d getOwner() {
        return m.a(ActivityResult.class);
    }

    public final String getSignature() {
        return "isOk()Z";
    }

    public final Object invoke(Object o) {
        return invoke((ActivityResult) o);
    }

    /**
     * Rejects a null result, then returns whether the result reports OK.
     */
    public final boolean invoke(ActivityResult activityResult) {
        h.b(activityResult, "p1");
        return activityResult.isOk();
    }
}
