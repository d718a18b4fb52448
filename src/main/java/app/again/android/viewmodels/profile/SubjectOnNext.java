package app.again.android.viewmodels.profile;

import kotlin.c.a.b_2;
import kotlin.c.b.g;
import kotlin.e.d;
import kotlin.m;

/**
 * Bound reference to the subject's onNext, used to push each forced-location Boolean into a
 * PublishSubject.
 */
final class SubjectOnNext extends g implements b_2 {
    public final Object invoke(Object value) {
        // Unboxes first, so a null Boolean throws here instead of being emitted.
        this.invoke(((Boolean)value).booleanValue());
        return m.a;
    }

    public final void invoke(boolean p1) {
        ((io.reactivex.h.b_2)this.receiver).onNext(p1);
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

    SubjectOnNext(io.reactivex.h.b_2 subject) {
        super(1, (Object)subject);
    }
}
