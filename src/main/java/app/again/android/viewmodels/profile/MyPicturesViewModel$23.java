package app.again.android.viewmodels.profile;

import app.again.android.libs.ActivityResult;

import kotlin.c.b.k;
import kotlin.c.b.m;
import kotlin.e.d;
import kotlin.e.g;

/**
 * Property reference to ActivityResult's intent. get casts its argument, so a non-ActivityResult
 * fails with ClassCastException.
 */
final class MyPicturesViewModel$23 extends k {
    public static final g INSTANCE = new MyPicturesViewModel$23();

    MyPicturesViewModel$23() {
    }

    public final Object get(Object obj) {
        return ((ActivityResult) obj).getIntent();
    }

    public final String getName() {
        return "intent";
    }

    public final d getOwner() {
        return m.a(ActivityResult.class);
    }

    public final String getSignature() {
        return "getIntent()Landroid/content/Intent;";
    }
}
