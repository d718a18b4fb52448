/*
 * Bound function reference that emits each int, boxed as an Integer, into the PublishSubject given
 * at construction.
 */
package app.again.android.viewmodels.profile;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.reflect.KDeclarationContainer;
import kotlin.Unit;

final class MyPicturesViewModel$52 extends FunctionReference implements Function1 {
    MyPicturesViewModel$52(io.reactivex.subjects.PublishSubject subject) {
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

    /**
     * Unboxes through Number, so a Double such as 3.9 arrives as 3, and a null argument throws
     * NullPointerException.
     */
    public final Object invoke(Object obj) {
        invoke(((Number) obj).intValue());
        return Unit.INSTANCE;
    }

    /**
     * Reboxes with Integer.valueOf before emitting, because the subject carries objects.
     */
    public final void invoke(int i) {
        ((io.reactivex.subjects.PublishSubject) this.receiver).onNext(Integer.valueOf(i));
    }
}
