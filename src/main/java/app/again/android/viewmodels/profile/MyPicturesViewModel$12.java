package app.again.android.viewmodels.profile;

import java.util.List;

import kotlin.c.a.b_2;
import kotlin.c.b.g;
import kotlin.c.b.h;
import kotlin.e.d;
import kotlin.m;

/**
 * Function wrapper that forwards each list it receives to the subject's onNext. getName and
 * getSignature describe that target method for reflection only.
 */
final class MyPicturesViewModel$12 extends g implements b_2 {
    MyPicturesViewModel$12(io.reactivex.h.b_2 subject) {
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
     * Rejects a null list before forwarding, so the subject never receives null.
     */
    public final void invoke(List<? extends Object> list) {
        h.b(list, "p1");
        ((io.reactivex.h.b_2) this.receiver).onNext(list);
    }
}
