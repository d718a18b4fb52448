/*
 * Bound function reference that forwards each Uri into the PublishSubject given at construction.
 * Its reflection metadata describes it as PublishSubject.onNext.
 */
package app.again.android.viewmodels.profile;

import android.net.Uri;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KDeclarationContainer;
import kotlin.Unit;

final class MyPicturesViewModel$28 extends FunctionReference implements Function1 {
    /**
     * The subject becomes the receiver, so one wrapper feeds exactly one subject.
     */
    MyPicturesViewModel$28(io.reactivex.subjects.PublishSubject subject) {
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
     * Casts to Uri, throwing ClassCastException for any other type. It returns Unit because onNext
     * returns nothing.
     */
    public final Object invoke(Object o) {
        invoke((Uri) o);
        return Unit.INSTANCE;
    }

    /**
     * A null Uri throws at the parameter check, so the subject receives no null from this path.
     */
    public final void invoke(Uri uri) {
        Intrinsics.checkParameterIsNotNull(uri, "p1");
        ((io.reactivex.subjects.PublishSubject) this.receiver).onNext(uri);
    }
}
