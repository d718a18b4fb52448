package app.again.android.viewmodels.profile;

import app.again.android.models.UserMe;

import kotlin.c.b.k;
import kotlin.c.b.m;
import kotlin.e.d;
import kotlin.e.g;

/**
 * Property reference to UserMe's pictures. get casts its argument, so a non-UserMe fails with
 * ClassCastException.
 */
final class MyPicturesViewModel$40 extends k {
    public static final g INSTANCE = new MyPicturesViewModel$40();

    MyPicturesViewModel$40() {
    }

    public final Object get(Object obj) {
        return ((UserMe) obj).getPictures();
    }

    public final String getName() {
        return "pictures";
    }

    public final d getOwner() {
        return m.a(UserMe.class);
    }

    public final String getSignature() {
        return "getPictures()Ljava/util/List;";
    }
}
