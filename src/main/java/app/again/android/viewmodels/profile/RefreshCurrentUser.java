package app.again.android.viewmodels.profile;

import app.again.android.libs.CurrentUserType;
import app.again.android.models.UserMe;

import kotlin.c.a.b_2;
import kotlin.c.b.g;
import kotlin.c.b.h;
import kotlin.e.d;
import kotlin.m;

/**
 * Bound reference to CurrentUserType.refresh, so a ConsumerAdapter can pass each fetched user
 * straight into the current-user store.
 */
final class RefreshCurrentUser extends g implements b_2 {
    /**
     * Returns Kotlin Unit, the required result of a function that yields nothing.
     */
    public final Object invoke(Object value) {
        this.invoke((UserMe)value);
        return m.a;
    }

    public final void invoke(UserMe p1) {
        h.b(p1, "p1");
        ((CurrentUserType)this.receiver).refresh(p1);
    }

    public final String getName() {
        return "refresh";
    }

    public final d getOwner() {
        return kotlin.c.b.m.a(CurrentUserType.class);
    }

    public final String getSignature() {
        return "refresh(Lapp/again/android/models/UserMe;)V";
    }

    RefreshCurrentUser(CurrentUserType currentUser) {
        super(1, (Object)currentUser);
    }
}
