/*
 * Bound function reference to CurrentUserType.refresh: invoking it with a UserMe passes that user
 * to the holder given at construction. The view model wraps it in a ConsumerAdapter to refresh the
 * stored user inside doOnNext.
 */
package app.again.android.viewmodels.profile;

import app.again.android.libs.CurrentUserType;
import app.again.android.models.UserMe;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KDeclarationContainer;
import kotlin.Unit;

final class RefreshCurrentUser extends FunctionReference implements Function1 {
    public final Object invoke(Object value) {
        // Returns Unit because Function1 must return a value, while refresh itself returns
        // nothing.
        this.invoke((UserMe)value);
        return Unit.INSTANCE;
    }

    public final void invoke(UserMe p1) {
        // A null user throws here before reaching the holder.
        Intrinsics.checkParameterIsNotNull(p1, "p1");
        ((CurrentUserType)this.receiver).refresh(p1);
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
     * The holder becomes the bound receiver that every invoke calls refresh on; 1 is the arity.
     */
    RefreshCurrentUser(CurrentUserType currentUser) {
        super(1, (Object)currentUser);
    }
}
