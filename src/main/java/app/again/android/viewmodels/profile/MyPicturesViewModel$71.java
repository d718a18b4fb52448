package app.again.android.viewmodels.profile;

import android.net.Uri;

import kotlin.c.a.b_2;
import kotlin.c.b.g;
import kotlin.c.b.h;
import kotlin.e.d;
import kotlin.m;

// Function reference forwarding a Uri to the subject's onNext.
final class MyPicturesViewModel$71 extends g implements b_2 {
    /**
     * Arity 1 and the subject as bound receiver; each call goes to this subject.
     */
    MyPicturesViewModel$71(io.reactivex.h.b_2 subject) {
        super(1, subject);
    }

    public final String getName() {
        return "onNext";
    }

    public final d getOwner() {
        return kotlin.c.b.m.a(io.reactivex.h.b_2.class);
    }

    public final String getSignature() {
        // The erased signature takes Object, because onNext is generic over the subject's element
        // type.
        return "onNext(Ljava/lang/Object;)V";
    }

    public final Object invoke(Object obj) {
        invoke((Uri) obj);
        return m.a;
    }

    public final void invoke(Uri uri) {
        // Rejects a null Uri before it can reach the subject, where Rx would reject it anyway.
        h.b(uri, "p1");
        ((io.reactivex.h.b_2) this.receiver).onNext(uri);
    }
}
