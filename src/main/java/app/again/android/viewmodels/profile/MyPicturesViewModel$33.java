package app.again.android.viewmodels.profile;

import android.content.Intent;
import android.net.Uri;

import com.yalantis.ucrop.UCrop;

import kotlin.c.a.b_2;
import kotlin.c.b.g;
import kotlin.c.b.h;
import kotlin.c.b.m;
import kotlin.e.d;

/**
 * Function reference to UCrop.getOutput, which reads the output Uri from a crop result intent.
 */
final class MyPicturesViewModel$33 extends g implements b_2<Intent, Uri> {
    public static final MyPicturesViewModel$33 INSTANCE = new MyPicturesViewModel$33();

    MyPicturesViewModel$33() {
        super(1);
    }

    public final String getName() {
        return "getOutput";
    }

    public final d getOwner() {
        return m.a(UCrop.class);
    }

    public final String getSignature() {
        return "getOutput(Landroid/content/Intent;)Landroid/net/Uri;";
    }

    /**
     * May return null if the intent holds no output. The consumer in $34 throws on null.
     */
    public final Uri invoke(Intent intent) {
        h.b(intent, "p1");
        return UCrop.getOutput(intent);
    }
}
