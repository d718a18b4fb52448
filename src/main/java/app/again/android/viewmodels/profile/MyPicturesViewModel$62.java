/*
 * Unbound function reference to ActivityResult.isOk that maps each result to its boolean isOk
 * flag. The single INSTANCE holds no state and can be reused freely.
 */
package app.again.android.viewmodels.profile;

import app.again.android.libs.ActivityResult;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class MyPicturesViewModel$62 extends FunctionReference implements Function1 {
    public static final MyPicturesViewModel$62 INSTANCE = new MyPicturesViewModel$62();

    /**
     * super(1) sets one argument and no receiver, so the ActivityResult being checked is the call
     * argument.
     */
    MyPicturesViewModel$62() {
        super(1);
    }

    public final String getName() {
        return "isOk";
    }

    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ActivityResult.class);
    }

    public final String getSignature() {
        return "isOk()Z";
    }

    /**
     * Casts to ActivityResult, throwing ClassCastException for other types, and boxes the boolean
     * result.
     */
    public final Object invoke(Object o) {
        return invoke((ActivityResult) o);
    }

    /**
     * A null ActivityResult throws at the parameter check rather than counting as not ok.
     */
    public final boolean invoke(ActivityResult activityResult) {
        Intrinsics.checkParameterIsNotNull(activityResult, "p1");
        return activityResult.isOk();
    }
}
