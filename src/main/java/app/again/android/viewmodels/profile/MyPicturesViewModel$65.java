/*
 * Exposes the intent of an ActivityResult as a Kotlin property object: get reads the value, and
 * the name, owning class and JVM getter signature describe it for reflection.
 */
package app.again.android.viewmodels.profile;

import app.again.android.libs.ActivityResult;

import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import kotlin.reflect.KProperty1;

// Property reference to ActivityResult.intent.
final class MyPicturesViewModel$65 extends PropertyReference1 {
    public static final KProperty1 INSTANCE = new MyPicturesViewModel$65();

    MyPicturesViewModel$65() {
    }

    public final String getName() {
        return "intent";
    }

    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ActivityResult.class);
    }

    public final String getSignature() {
        return "getIntent()Landroid/content/Intent;";
    }

    /**
     * The cast is unchecked, so an argument that is not an ActivityResult throws
     * ClassCastException.
     */
    public final Object get(Object obj) {
        return ((ActivityResult) obj).getIntent();
    }
}
