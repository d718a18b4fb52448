package app.again.android.viewmodels.profile;

import app.again.android.libs.CurrentUserType;
import app.again.android.models.UserMe;

import kotlin.c.a.b_2;
import kotlin.c.b.g;
import kotlin.c.b.h;
import kotlin.e.d;
import kotlin.m;

// Function reference to CurrentUserType.refresh.
final class MyPicturesViewModel$deletePicture$1 extends g implements b_2 {
    /**
     * Binds this reference to one CurrentUserType; refresh is called on that instance.
     */
    MyPicturesViewModel$deletePicture$1(CurrentUserType currentUserType) {
        super(1, currentUserType);
    }

    public final String getName() {
        return "refresh";
    }

    public final d getOwner() {
        return kotlin.c.b.m.a(CurrentUserType.class);
    }

    public final String getSignature() {
        // Descriptor names UserMe explicitly, unlike the generic onNext references.
        return "refresh(Lapp/again/android/models/UserMe;)V";
    }

    public final Object invoke(Object obj) {
        invoke((UserMe) obj);
        return m.a;
    }

    public final void invoke(UserMe userMe) {
        // A null user fails with "p1" before refresh is reached.
        h.b(userMe, "p1");
        ((CurrentUserType) this.receiver).refresh(userMe);
    }
}
