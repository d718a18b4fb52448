/*
 * Exposes UserMe's picture list as a Kotlin property object: get returns getPictures() for the
 * given user, and the other members name the property, its owner and its getter signature.
 */
package app.again.android.viewmodels.profile;

import app.again.android.models.UserMe;

import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import kotlin.reflect.KProperty1;

// Property reference to UserMe.pictures.
final class MyPicturesViewModel$9 extends PropertyReference1 {
    public static final KProperty1 INSTANCE = new MyPicturesViewModel$9();

    MyPicturesViewModel$9() {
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

    /**
     * Any argument that is not a UserMe throws ClassCastException.
     */
    public final Object get(Object obj) {
        return ((UserMe) obj).getPictures();
    }
}
