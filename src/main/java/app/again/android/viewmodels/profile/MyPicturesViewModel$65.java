package app.again.android.viewmodels.profile;

import app.again.android.libs.ActivityResult;

import kotlin.c.b.k;
import kotlin.c.b.m;
import kotlin.e.d;
import kotlin.e.g;

// Property reference to ActivityResult.intent.
final class MyPicturesViewModel$65 extends k {
    /**
     * Shared singleton; the reference holds no state, so one instance serves every caller.
     */
    public static final g INSTANCE = new MyPicturesViewModel$65();

    MyPicturesViewModel$65() {
    }

    public final String getName() {
        return "intent";
    }

    public final d getOwner() {
        return m.a(ActivityResult.class);
    }

    public final String getSignature() {
        // JVM signature of the getter; it must match ActivityResult's accessor for reflection to
        // resolve it.
        return "getIntent()Landroid/content/Intent;";
    }

    public final Object get(Object obj) {
        return ((ActivityResult) obj).getIntent();
    }
}
