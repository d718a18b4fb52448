/*
 * Acts as a Kotlin bound reference to PublishSubject.onNext: the constructor stores the subject as
 * receiver with arity 1, invoke forwards each value to it, and getName, getOwner and getSignature
 * describe the reference for Kotlin reflection.
 */
package app.again.android.viewmodels.misc;

import io.reactivex.subjects.PublishSubject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class SubjectOnNextFunction extends FunctionReference implements Function1 {

    public final void invoke(int value) {
        ((PublishSubject) this.receiver).onNext(value);
    }

    @Override
    public final String getName() {
        return "onNext";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(PublishSubject.class);
    }

    @Override
    public final String getSignature() {
        return "onNext(Ljava/lang/Object;)V";
    }

    SubjectOnNextFunction(PublishSubject subject) {
        super(1, subject);
    }

    @Override
    public final Object invoke(Object value) {
        // Unboxes through Number, so a non-number value throws ClassCastException; returns Unit
        // because Function1 must return something.
        this.invoke(((Number) value).intValue());
        return Unit.INSTANCE;
    }
}
