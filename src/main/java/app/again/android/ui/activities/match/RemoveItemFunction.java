package app.again.android.ui.activities.match;

import app.again.android.ui.adapters.PickMatchAdapter;

import kotlin.c.a.b_2;
import kotlin.c.b.g;
import kotlin.e.d;
import kotlin.m;

/**
 * Bound reference to PickMatchAdapter.removeItem; each emitted position is unboxed to an int and
 * removed from the adapter.
 */
final class RemoveItemFunction extends g implements b_2
{
    @Override
    public final Object invoke(final Object value) {
        // A null emission would throw here during unboxing.
        invoke(((Number) value).intValue());
        return m.a;
    }

    public final void invoke(final int p1) {
        ((PickMatchAdapter)this.receiver).removeItem(p1);
    }
    
    @Override
    public final d getOwner() {
        return kotlin.c.b.m.a(PickMatchAdapter.class);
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
