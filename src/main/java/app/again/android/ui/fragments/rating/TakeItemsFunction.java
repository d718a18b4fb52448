/*
 * Acts as a callable reference to RatedProfileAdapter.takeItems, bound to one adapter instance, so
 * each List of UserRating emitted by an Rx stream goes straight to that adapter. The name, owner
 * and signature getters describe the referenced method for Kotlin reflection, while invoke does
 * the actual call and returns Unit.
 */
package app.again.android.ui.fragments.rating;

import app.again.android.models.UserRating;
import app.again.android.ui.adapters.RatedProfileAdapter;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class TakeItemsFunction extends FunctionReference implements Function1 {
    TakeItemsFunction(RatedProfileAdapter ratedProfileAdapter) {
        // Arity 1, and the given adapter becomes the bound receiver that invoke later casts and
        // calls.
        super(1, ratedProfileAdapter);
    }

    @Override
    public final String getName() {
        return "takeItems";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(RatedProfileAdapter.class);
    }

    @Override
    public final String getSignature() {
        return "takeItems(Ljava/util/List;)V";
    }

    @Override
    public final Object invoke(Object o) {
        // The cast checks only that the value is a List; the element types are not checked at
        // runtime.
        invoke((List<UserRating>) o);
        return Unit.INSTANCE;
    }

    public final void invoke(List<UserRating> list) {
        // A null list throws here, before the adapter is touched.
        Intrinsics.checkParameterIsNotNull(list, "p1");
        ((RatedProfileAdapter) this.receiver).takeItems(list);
    }
}
