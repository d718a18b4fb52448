package app.again.android.viewmodels.profile;

import app.again.android.libs.CurrentUserType;
import app.again.android.models.UserMe;

import kotlin.c.a.b_2;
import kotlin.c.b.g;
import kotlin.c.b.h;
import kotlin.e.d;
import kotlin.m;

/**
 * Function wrapper that forwards each UserMe to CurrentUserType.refresh on the instance passed to
 * the constructor.
 */
final class MyPicturesViewModel$39 extends g implements b_2 {
    MyPicturesViewModel$39(CurrentUserType currentUserType) {
        super(1, currentUserType);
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

    public final Object invoke(Object o) {
        invoke((UserMe) o);
        return m.a;
    }

    /**
     * A null user fails here with an exception, so refresh never receives null.
     */
    public final void invoke(UserMe userMe) {
        h.b(userMe, "p1");
        ((CurrentUserType) this.receiver).refresh(userMe);
    }
}
