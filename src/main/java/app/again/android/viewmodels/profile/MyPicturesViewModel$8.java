package app.again.android.viewmodels.profile;

import app.again.android.models.settings.WarningDialogParams;

import kotlin.c.a.b_2;
import kotlin.c.b.g;
import kotlin.c.b.h;
import kotlin.e.d;
import kotlin.m;

// Function reference forwarding warning dialog params to the subject's onNext.
final class MyPicturesViewModel$8 extends g implements b_2 {
    /**
     * Bound to one subject; every invocation emits into that same subject as the receiver.
     */
    MyPicturesViewModel$8(io.reactivex.h.b_2 subject) {
        super(1, subject);
    }

    public final String getName() {
        return "onNext";
    }

    public final d getOwner() {
        return kotlin.c.b.m.a(io.reactivex.h.b_2.class);
    }

    public final String getSignature() {
        // Signature uses Object since onNext is generic; the params type shows only in the cast
        // above.
        return "onNext(Ljava/lang/Object;)V";
    }

    public final Object invoke(Object obj) {
        invoke((WarningDialogParams) obj);
        return m.a;
    }

    public final void invoke(WarningDialogParams warningDialogParams) {
        // Null params fail here with the name "p1", before they reach the subject.
        h.b(warningDialogParams, "p1");
        ((io.reactivex.h.b_2) this.receiver).onNext(warningDialogParams);
    }
}
