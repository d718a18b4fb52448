/*
 * Property reference to ActivityResult's intent, read through get. The single INSTANCE is exposed
 * as a KProperty1 and carries only reflection metadata, with no state of its own.
 */
package app.again.android.viewmodels.profile;

import app.again.android.libs.ActivityResult;

import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import kotlin.reflect.KProperty1;

final class MyPicturesViewModel$23 extends PropertyReference1 {
    public static final KProperty1 INSTANCE = new MyPicturesViewModel$23();

    MyPicturesViewModel$23() {
    }

    /**
     * Casts the argument to ActivityResult, so any other type throws ClassCastException. Whatever
     * getIntent returns is handed back unchanged.
     */
    public final Object get(Object obj) {
        return ((ActivityResult) obj).getIntent();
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
}
