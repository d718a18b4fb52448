/*
 * Unbound function reference to Intent.getData that turns an Intent into its data Uri. Its
 * reflection metadata names Intent as the owner.
 */
package app.again.android.viewmodels.profile;

import android.content.Intent;
import android.net.Uri;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class MyPicturesViewModel$26 extends FunctionReference implements Function1 {
    public static final MyPicturesViewModel$26 INSTANCE = new MyPicturesViewModel$26();

    /**
     * One argument and no receiver: the Intent is supplied on each call, so the single INSTANCE
     * can be reused.
     */
    MyPicturesViewModel$26() {
        super(1);
    }

    public final String getName() {
        return "getData";
    }

    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(Intent.class);
    }

    public final String getSignature() {
        return "getData()Landroid/net/Uri;";
    }

    /**
     * Casts to Intent, so an argument of another type throws ClassCastException.
     */
    public final Object invoke(Object o) {
        return invoke((Intent) o);
    }

    /**
     * Returns getData unchanged. The result can still be null even though the Intent passed the
     * null check.
     */
    public final Uri invoke(Intent intent) {
        Intrinsics.checkParameterIsNotNull(intent, "p1");
        return intent.getData();
    }
}
