package app.again.android.viewmodels.profile;

import app.again.android.models.UserMe;

import kotlin.c.b.k;
import kotlin.c.b.m;
import kotlin.e.d;
import kotlin.e.g;

// Property reference to UserMe.pictures.
final class MyPicturesViewModel$9 extends k {
    /**
     * Stateless, so a single shared instance is reused wherever this property reference is needed.
     */
    public static final g INSTANCE = new MyPicturesViewModel$9();

    MyPicturesViewModel$9() {
    }

    public final String getName() {
        return "pictures";
    }

    public final d getOwner() {
        return m.a(UserMe.class);
    }

    public final String getSignature() {
        // Must match UserMe's getter descriptor, returning a List, for reflective lookup.
        return "getPictures()Ljava/util/List;";
    }

    public final Object get(Object obj) {
        return ((UserMe) obj).getPictures();
    }
}
