package app.again.android.viewmodels.profile;

import android.net.Uri;

import kotlin.c.a.b_2;
import kotlin.c.b.g;
import kotlin.c.b.h;
import kotlin.e.d;
import kotlin.m;

/**
 * Forwards each Uri to the subject passed to the constructor.
 */
final class MyPicturesViewModel$28 extends g implements b_2 {
    MyPicturesViewModel$28(io.reactivex.h.b_2 subject) {
        super(1, subject);
    }

    public final String getName() {
        return "onNext";
    }

    public final d getOwner() {
        return kotlin.c.b.m.a(io.reactivex.h.b_2.class);
    }

    public final String getSignature() {
        return "onNext(Ljava/lang/Object;)V";
    }

    public final Object invoke(Object o) {
        invoke((Uri) o);
        return m.a;
    }

    /**
     * A null Uri is rejected here, so the subject never receives null.
     */
    public final void invoke(Uri uri) {
        h.b(uri, "p1");
        ((io.reactivex.h.b_2) this.receiver).onNext(uri);
    }
}
