package app.again.android.viewmodels.profile;

import com.facebook.AccessToken;

import kotlin.c.a.b_2;
import kotlin.c.b.g;
import kotlin.c.b.h;
import kotlin.e.d;
import kotlin.m;

/**
 * Forwards each AccessToken to the subject passed to the constructor.
 */
final class MyPicturesViewModel$57 extends g implements b_2 {
    MyPicturesViewModel$57(io.reactivex.h.b_2 subject) {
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
        invoke((AccessToken) o);
        return m.a;
    }

    /**
     * A null token is rejected before it reaches the subject.
     */
    public final void invoke(AccessToken accessToken) {
        h.b(accessToken, "p1");
        ((io.reactivex.h.b_2) this.receiver).onNext(accessToken);
    }
}
