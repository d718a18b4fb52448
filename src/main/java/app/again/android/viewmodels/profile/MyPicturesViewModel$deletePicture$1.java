/*
 * Binds a CurrentUserType and acts as a one-argument Kotlin function that passes each UserMe it
 * receives to that instance's refresh and returns Unit; reflection sees it as a reference to
 * refresh.
 */
package app.again.android.viewmodels.profile;

import app.again.android.libs.CurrentUserType;
import app.again.android.models.UserMe;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KDeclarationContainer;
import kotlin.Unit;

// Function reference to CurrentUserType.refresh.
final class MyPicturesViewModel$deletePicture$1 extends FunctionReference implements Function1 {
    MyPicturesViewModel$deletePicture$1(CurrentUserType currentUserType) {
        // The CurrentUserType becomes the receiver, which the typed invoke casts back before each
        // call.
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

    public final Object invoke(Object obj) {
        invoke((UserMe) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(UserMe userMe) {
        // A null user throws here, so refresh is never called with null.
        Intrinsics.checkParameterIsNotNull(userMe, "p1");
        ((CurrentUserType) this.receiver).refresh(userMe);
    }
}
