/*
 * Turns a PublishSubject into a one-argument Kotlin function that emits each WarningDialogParams
 * it is given through the subject, and describes itself to Kotlin reflection as a reference to
 * onNext.
 */
package app.again.android.viewmodels.profile;

import app.again.android.models.settings.WarningDialogParams;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KDeclarationContainer;
import kotlin.Unit;

// Function reference forwarding warning dialog params to the subject's onNext.
final class MyPicturesViewModel$8 extends FunctionReference implements Function1 {
    MyPicturesViewModel$8(io.reactivex.subjects.PublishSubject subject) {
        // Stores the subject as the bound receiver; the typed invoke casts it back before calling
        // onNext.
        super(1, subject);
    }

    public final String getName() {
        return "onNext";
    }

    public final KDeclarationContainer getOwner() {
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(io.reactivex.subjects.PublishSubject.class);
    }

    public final String getSignature() {
        return "onNext(Ljava/lang/Object;)V";
    }

    public final Object invoke(Object obj) {
        invoke((WarningDialogParams) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(WarningDialogParams warningDialogParams) {
        // A null argument throws here instead of being emitted.
        Intrinsics.checkParameterIsNotNull(warningDialogParams, "p1");
        ((io.reactivex.subjects.PublishSubject) this.receiver).onNext(warningDialogParams);
    }
}
