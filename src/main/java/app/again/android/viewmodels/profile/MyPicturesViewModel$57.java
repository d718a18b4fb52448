/*
 * Bound function reference that forwards each AccessToken into the PublishSubject given at
 * construction. Its reflection metadata names the target as onNext on PublishSubject.
 */
package app.again.android.viewmodels.profile;

import com.facebook.AccessToken;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KDeclarationContainer;
import kotlin.Unit;

final class MyPicturesViewModel$57 extends FunctionReference implements Function1 {
    /**
     * The subject becomes the receiver, so this wrapper always emits into that one subject.
     */
    MyPicturesViewModel$57(io.reactivex.subjects.PublishSubject subject) {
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
     * Casts to AccessToken, so a different type throws ClassCastException. It returns Unit because
     * onNext returns nothing.
     */
    public final Object invoke(Object o) {
        invoke((AccessToken) o);
        return Unit.INSTANCE;
    }

    /**
     * A null token throws at the parameter check, so the subject never sees null from here.
     */
    public final void invoke(AccessToken accessToken) {
        Intrinsics.checkParameterIsNotNull(accessToken, "p1");
        ((io.reactivex.subjects.PublishSubject) this.receiver).onNext(accessToken);
    }
}
