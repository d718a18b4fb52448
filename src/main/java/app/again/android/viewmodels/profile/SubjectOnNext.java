/*
 * Bound function reference to PublishSubject.onNext for Boolean values: each invoke pushes the
 * value into the subject given at construction. The view model uses it to feed forced-location
 * flags into its relay subject.
 */
package app.again.android.viewmodels.profile;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.reflect.KDeclarationContainer;
import kotlin.Unit;

final class SubjectOnNext extends FunctionReference implements Function1 {
    public final Object invoke(Object value) {
        // Unboxing means a null argument throws NullPointerException before anything reaches the
        // subject.
        this.invoke(((Boolean)value).booleanValue());
        return Unit.INSTANCE;
    }

    /**
     * The primitive is boxed again when passed to onNext.
     */
    public final void invoke(boolean p1) {
        ((io.reactivex.subjects.PublishSubject)this.receiver).onNext(p1);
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
     * The subject becomes the bound receiver; 1 is the arity.
     */
    SubjectOnNext(io.reactivex.subjects.PublishSubject subject) {
        super(1, (Object)subject);
    }
}
