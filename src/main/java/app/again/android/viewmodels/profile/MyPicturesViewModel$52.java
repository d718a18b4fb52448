package app.again.android.viewmodels.profile;

import kotlin.c.a.b_2;
import kotlin.c.b.g;
import kotlin.e.d;
import kotlin.m;

/**
 * Forwards an int to the subject, boxing it as an Integer.
 */
final class MyPicturesViewModel$52 extends g implements b_2 {
    MyPicturesViewModel$52(io.reactivex.h.b_2 subject) {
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

    /**
     * The incoming value must be a Number. Any other type fails with ClassCastException.
     */
    public final Object invoke(Object obj) {
        invoke(((Number) obj).intValue());
        return m.a;
    }

    public final void invoke(int i) {
        ((io.reactivex.h.b_2) this.receiver).onNext(Integer.valueOf(i));
    }
}
