package app.again.android.viewmodels.profile;

import java.util.List;

import kotlin.c.a.b_2;
import kotlin.c.b.g;
import kotlin.c.b.h;
import kotlin.e.d;
import kotlin.m;

/**
 * Forwards each list to the subject passed to the constructor.
 */
final class MyPicturesViewModel$44 extends g implements b_2 {
    MyPicturesViewModel$44(io.reactivex.h.b_2 subject) {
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
        invoke((List) o);
        return m.a;
    }

    /**
     * A null list is rejected here, before the subject receives it.
     */
    public final void invoke(List<? extends Object> list) {
        h.b(list, "p1");
        ((io.reactivex.h.b_2) this.receiver).onNext(list);
    }
}
