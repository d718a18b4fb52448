/*
 * Wraps a PublishSubject as a one-argument Kotlin function that pushes each list it receives into
 * that subject. Its reflection metadata names the target as onNext on PublishSubject.
 */
package app.again.android.viewmodels.profile;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KDeclarationContainer;
import kotlin.Unit;

final class MyPicturesViewModel$12 extends FunctionReference implements Function1 {
    /**
     * The subject passed in becomes the bound receiver, so every call emits into this one
     * instance.
     */
    MyPicturesViewModel$12(io.reactivex.subjects.PublishSubject subject) {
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
     * Untyped entry point: it casts the argument to List, so any other type throws
     * ClassCastException. It returns Unit because onNext returns nothing.
     */
    public final Object invoke(Object o) {
        invoke((List) o);
        return Unit.INSTANCE;
    }

    /**
     * A null list throws at the parameter check before anything is emitted, so the subject never
     * gets null from here.
     */
    public final void invoke(List<? extends Object> list) {
        Intrinsics.checkParameterIsNotNull(list, "p1");
        ((io.reactivex.subjects.PublishSubject) this.receiver).onNext(list);
    }
}
