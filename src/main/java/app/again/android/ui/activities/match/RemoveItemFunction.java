/*
 * Function object bound to one PickMatchAdapter that forwards each position from the delete stream
 * to that adapter's removeItem; the getters report that target method.
 */
package app.again.android.ui.activities.match;

import app.again.android.ui.adapters.PickMatchAdapter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.reflect.KDeclarationContainer;
import kotlin.Unit;

final class RemoveItemFunction extends FunctionReference implements Function1
{
    @Override
    public final Object invoke(final Object value) {
        // The value arrives boxed; a null throws NullPointerException here and a value that is not
        // a number throws ClassCastException.
        invoke(((Number) value).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(final int p1) {
        ((PickMatchAdapter)this.receiver).removeItem(p1);
    }
    
    @Override
    public final KDeclarationContainer getOwner() {
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PickMatchAdapter.class);
    }
    
    @Override
    public final String getName() {
        return "removeItem";
    }
    
    @Override
    public final String getSignature() {
        return "removeItem(I)V";
    }
    
    RemoveItemFunction(final PickMatchAdapter pickMatchAdapter) {
        super(1, pickMatchAdapter);
    }
}
