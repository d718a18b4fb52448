package app.again.android.viewmodels.profile;

import app.again.android.models.UserMe;

import kotlin.c.b.k;
import kotlin.c.b.m;
import kotlin.e.d;
import kotlin.e.g;

// Property reference to UserMe.pictures.
final class MyPicturesViewModel$deletePicture$2 extends k {
    /**
     * Stateless singleton; a separate class from the other pictures reference but equivalent in
     * behavior.
     */
    public static final g INSTANCE = new MyPicturesViewModel$deletePicture$2();

    MyPicturesViewModel$deletePicture$2() {
    }

    public final String getName() {
        return "pictures";
    }

    public final d getOwner() {
        return m.a(UserMe.class);
    }

    public final String getSignature() {
        // Descriptor must match UserMe's getter returning a List.
        return "getPictures()Ljava/util/List;";
    }

    public final Object get(Object obj) {
        return ((UserMe) obj).getPictures();
    }
}
