package app.again.android.viewmodels.profile;

import android.content.Intent;
import android.os.Bundle;

import kotlin.c.a.b_2;
import kotlin.c.b.g;
import kotlin.c.b.h;
import kotlin.c.b.m;
import kotlin.e.d;

/**
 * Stateless function reference to Intent.getExtras, shared through INSTANCE.
 */
final class MyPicturesViewModel$3 extends g implements b_2<Intent, Bundle> {
    public static final MyPicturesViewModel$3 INSTANCE = new MyPicturesViewModel$3();

    MyPicturesViewModel$3() {
        super(1);
    }

    public final String getName() {
        return "getExtras";
    }

    public final d getOwner() {
        return m.a(Intent.class);
    }

    public final String getSignature() {
        return "getExtras()Landroid/os/Bundle;";
    }

    /**
     * Returns the intent's extras bundle, which may be null when the intent carries no extras.
     */
    public final Bundle invoke(Intent intent) {
        h.b(intent, "p1");
        return intent.getExtras();
    }
}
