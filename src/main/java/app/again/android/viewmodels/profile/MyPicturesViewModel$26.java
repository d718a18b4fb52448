package app.again.android.viewmodels.profile;

import android.content.Intent;
import android.net.Uri;

import kotlin.c.a.b_2;
import kotlin.c.b.g;
import kotlin.c.b.h;
import kotlin.c.b.m;
import kotlin.e.d;

/**
 * Stateless function reference to Intent.getData, shared through INSTANCE.
 */
final class MyPicturesViewModel$26 extends g implements b_2<Intent, Uri> {
    public static final MyPicturesViewModel$26 INSTANCE = new MyPicturesViewModel$26();

    MyPicturesViewModel$26() {
        super(1);
    }

    public final String getName() {
        return "getData";
    }

    public final d getOwner() {
        return m.a(Intent.class);
    }

    public final String getSignature() {
        return "getData()Landroid/net/Uri;";
    }

    /**
     * Can return null when the intent has no data. Callers filter those out first.
     */
    public final Uri invoke(Intent intent) {
        h.b(intent, "p1");
        return intent.getData();
    }
}
