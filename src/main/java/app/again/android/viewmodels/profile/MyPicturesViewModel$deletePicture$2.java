/*
 * Reads UserMe's picture list through get, casting the argument to UserMe, and reports the
 * property's name, owning class and getter signature for Kotlin reflection.
 */
package app.again.android.viewmodels.profile;

import app.again.android.models.UserMe;

import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import kotlin.reflect.KProperty1;

// Property reference to UserMe.pictures.
final class MyPicturesViewModel$deletePicture$2 extends PropertyReference1 {
    /**
     * Holds no state, so one static instance is shared by every use.
     */
    public static final KProperty1 INSTANCE = new MyPicturesViewModel$deletePicture$2();

    MyPicturesViewModel$deletePicture$2() {
    }

    public final String getName() {
        return "pictures";
    }

    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(UserMe.class);
    }

    public final String getSignature() {
        return "getPictures()Ljava/util/List;";
    }

    public final Object get(Object obj) {
        return ((UserMe) obj).getPictures();
    }
}
