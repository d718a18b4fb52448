/*
 * Kotlin function object that pushes a State into the PublishSubject given at construction, which
 * is stored as the reference's receiver. The untyped invoke casts to State, calls the typed
 * overload and returns Unit, so callers such as FunctionConsumer get a non-null result. The typed
 * overload rejects null before calling onNext.
 */
package app.again.android.viewmodels.signup.coordinators;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KDeclarationContainer;
import kotlin.Unit;

final class NextStateForwarder extends FunctionReference implements Function1 {
    NextStateForwarder(io.reactivex.subjects.PublishSubject subject) {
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

    public Object invoke(Object value) {
        this.invoke((State)value);
        return Unit.INSTANCE;
    }

    public final void invoke(State p1) {
        Intrinsics.checkParameterIsNotNull(p1, "p1");
        ((io.reactivex.subjects.PublishSubject)super.receiver).onNext(p1);
    }
}
