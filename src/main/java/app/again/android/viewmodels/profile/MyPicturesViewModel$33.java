/*
 * Function reference to the static UCrop.getOutput, mapping an Intent to the output Uri that UCrop
 * reads from it. The metadata lists UCrop as the owner and gives an Intent-to-Uri signature.
 */
package app.again.android.viewmodels.profile;

import android.content.Intent;
import android.net.Uri;

import com.yalantis.ucrop.UCrop;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class MyPicturesViewModel$33 extends FunctionReference implements Function1 {
    public static final MyPicturesViewModel$33 INSTANCE = new MyPicturesViewModel$33();

    /**
     * There is no bound receiver because the target is static, so the Intent is the only argument.
     */
    MyPicturesViewModel$33() {
        super(1);
    }

    public final String getName() {
        return "getOutput";
    }

    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(UCrop.class);
    }

    public final String getSignature() {
        return "getOutput(Landroid/content/Intent;)Landroid/net/Uri;";
    }

    /**
     * Casts to Intent, so an argument of another type throws ClassCastException.
     */
    public final Object invoke(Object o) {
        return invoke((Intent) o);
    }

    /**
     * Rejects a null Intent but does not check the returned Uri, which can be null.
     */
    public final Uri invoke(Intent intent) {
        Intrinsics.checkParameterIsNotNull(intent, "p1");
        return UCrop.getOutput(intent);
    }
}
