/*
 * Unbound function reference to Intent.getExtras that maps an Intent to its extras Bundle. The
 * metadata names Intent as the owner and gives an Intent-to-Bundle signature.
 */
package app.again.android.viewmodels.profile;

import android.content.Intent;
import android.os.Bundle;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class MyPicturesViewModel$3 extends FunctionReference implements Function1 {
    public static final MyPicturesViewModel$3 INSTANCE = new MyPicturesViewModel$3();

    /**
     * One argument and no bound receiver, so the shared INSTANCE works on whatever Intent each
     * call supplies.
     */
    MyPicturesViewModel$3() {
        super(1);
    }

    public final String getName() {
        return "getExtras";
    }

    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(Intent.class);
    }

    public final String getSignature() {
        return "getExtras()Landroid/os/Bundle;";
    }

    /**
     * Casts the argument to Intent, so a value of another type throws ClassCastException.
     */
    public final Object invoke(Object o) {
        return invoke((Intent) o);
    }

    /**
     * The Intent must be non-null, but the Bundle is returned as getExtras gives it, so it may be
     * null.
     */
    public final Bundle invoke(Intent intent) {
        Intrinsics.checkParameterIsNotNull(intent, "p1");
        return intent.getExtras();
    }
}
