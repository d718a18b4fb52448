package app.again.android.viewmodels.signup.coordinators;

import kotlin.c.a.b_2;
import kotlin.c.b.g;
import kotlin.c.b.h;
import kotlin.e.d;
import kotlin.m;

/**
 * Function object passing each State to the onNext of the subject given as receiver.
 */
final class NextStateForwarder extends g implements b_2 {
    NextStateForwarder(io.reactivex.h.b_2 subject) {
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
     * Generic entry point; values that are not State throw ClassCastException.
     */
    public Object invoke(Object value) {
        this.invoke((State)value);
        return m.a;
    }

    public final void invoke(State p1) {
        h.b(p1, "p1");
        ((io.reactivex.h.b_2)super.receiver).onNext(p1);
    }
}
