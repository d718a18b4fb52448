/*
 * Wraps a PublishSubject as a one-argument function that emits each list it receives into that
 * subject. Its reflection metadata identifies the target as PublishSubject.onNext.
 */
package app.again.android.viewmodels.profile;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KDeclarationContainer;
import kotlin.Unit;

final class MyPicturesViewModel$44 extends FunctionReference implements Function1 {
    /**
     * The subject passed in is the bound receiver, so every list goes to this one instance.
     */
    MyPicturesViewModel$44(io.reactivex.subjects.PublishSubject subject) {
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
     * Casts to List, so a non-list argument throws ClassCastException, and returns Unit because
     * onNext returns nothing.
     */
    public final Object invoke(Object o) {
        invoke((List) o);
        return Unit.INSTANCE;
    }

    /**
     * A null list throws at the parameter check, so it never reaches the subject.
     */
    public final void invoke(List<? extends Object> list) {
        Intrinsics.checkParameterIsNotNull(list, "p1");
        ((io.reactivex.subjects.PublishSubject) this.receiver).onNext(list);
    }
}
