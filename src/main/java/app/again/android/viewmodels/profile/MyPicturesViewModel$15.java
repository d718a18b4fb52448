/*
 * Binds a CurrentUserType as the receiver of a one-argument Kotlin function that hands each UserMe
 * to that object's refresh. The reflection metadata gives refresh's name and its UserMe-to-void
 * signature.
 */
package app.again.android.viewmodels.profile;

import app.again.android.libs.CurrentUserType;
import app.again.android.models.UserMe;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KDeclarationContainer;
import kotlin.Unit;

final class MyPicturesViewModel$15 extends FunctionReference implements Function1 {
    /**
     * The given CurrentUserType is kept as the receiver, and every invoke call forwards to it.
     */
    MyPicturesViewModel$15(CurrentUserType currentUserType) {
        super(1, currentUserType);
    }

    public final String getName() {
        return "refresh";
    }

    public final KDeclarationContainer getOwner() {
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CurrentUserType.class);
    }

    public final String getSignature() {
        return "refresh(Lapp/again/android/models/UserMe;)V";
    }

    /**
     * Casts to UserMe, so a value of another type throws ClassCastException. It returns Unit
     * because refresh returns nothing.
     */
    public final Object invoke(Object o) {
        invoke((UserMe) o);
        return Unit.INSTANCE;
    }

    /**
     * A null UserMe is rejected by the parameter check, so refresh is never reached with null
     * through this path.
     */
    public final void invoke(UserMe userMe) {
        Intrinsics.checkParameterIsNotNull(userMe, "p1");
        ((CurrentUserType) this.receiver).refresh(userMe);
    }
}
