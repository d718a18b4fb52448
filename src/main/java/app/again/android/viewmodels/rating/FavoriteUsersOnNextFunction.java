/*
 * Wraps a BehaviorSubject's onNext as a Kotlin function reference, so a list of ratings passed to
 * invoke becomes the subject's new value. The generic invoke casts its argument to List and
 * returns Unit. The name, owner and signature overrides supply reflection metadata naming the
 * bound onNext method.
 */
package app.again.android.viewmodels.rating;

import app.again.android.models.UserRating;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KDeclarationContainer;
import kotlin.Unit;

final class FavoriteUsersOnNextFunction extends FunctionReference implements Function1 {
    @Override
    public final Object invoke(Object p1) {
        invoke((List) p1);
        return Unit.INSTANCE;
    }


    public final void invoke(List<UserRating> userRatings) {
        Intrinsics.checkParameterIsNotNull(userRatings, "p1");
        ((io.reactivex.subjects.BehaviorSubject) this.receiver).onNext(userRatings);
    }

    /**
     * The subject becomes the bound receiver, and arity 1 matches the single list argument.
     */
    FavoriteUsersOnNextFunction(io.reactivex.subjects.BehaviorSubject p1) {
        super(1, p1);
    }

    @Override
    public final String getName() {
        return "onNext";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(io.reactivex.subjects.BehaviorSubject.class);
    }

    @Override
    public final String getSignature() {
        return "onNext(Ljava/lang/Object;)V";
    }
}
