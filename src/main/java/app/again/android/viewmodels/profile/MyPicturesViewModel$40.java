/*
 * Property reference to UserMe's pictures list, exposed as a stateless KProperty1 INSTANCE. Its
 * metadata gives the getter signature, which returns a java.util.List.
 */
package app.again.android.viewmodels.profile;

import app.again.android.models.UserMe;

import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import kotlin.reflect.KProperty1;

final class MyPicturesViewModel$40 extends PropertyReference1 {
    public static final KProperty1 INSTANCE = new MyPicturesViewModel$40();

    MyPicturesViewModel$40() {
    }

    /**
     * Casts to UserMe, so any other type throws ClassCastException. The list from getPictures is
     * returned without copying or a null check.
     */
    public final Object get(Object obj) {
        return ((UserMe) obj).getPictures();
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
}
