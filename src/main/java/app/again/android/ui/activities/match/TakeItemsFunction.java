/*
 * Function object bound to one PickMatchAdapter that passes each user list from the pickUsers
 * stream to that adapter's takeItems; the getters report that target for reflection.
 */
package app.again.android.ui.activities.match;

import app.again.android.models.match.User;
import app.again.android.ui.adapters.PickMatchAdapter;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KDeclarationContainer;
import kotlin.Unit;

final class TakeItemsFunction extends FunctionReference implements Function1
{
    @Override
    public final Object invoke(final Object value) {
        // Unchecked cast: a value that is not a List throws ClassCastException before any
        // forwarding happens.
        invoke((List) value);
        return Unit.INSTANCE;
    }

    public final void invoke(final List<? extends User> p1) {
        // A null list is rejected before the adapter is touched.
        Intrinsics.checkParameterIsNotNull(p1, "p1");
        ((PickMatchAdapter)this.receiver).takeItems(p1);
    }
    
    @Override
    public final KDeclarationContainer getOwner() {
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PickMatchAdapter.class);
    }
    
    @Override
    public final String getName() {
        return "takeItems";
    }
    
    @Override
    public final String getSignature() {
        return "takeItems(Ljava/util/List;)V";
    }
    
    TakeItemsFunction(final PickMatchAdapter pickMatchAdapter) {
        super(1, pickMatchAdapter);
    }
}
