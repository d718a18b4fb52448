package app.again.android.ui.activities.match;

import app.again.android.models.match.User;
import app.again.android.ui.adapters.PickMatchAdapter;

import java.util.List;

import kotlin.c.a.b_2;
import kotlin.c.b.g;
import kotlin.c.b.h;
import kotlin.e.d;
import kotlin.m;

/**
 * Bound reference to PickMatchAdapter.takeItems; the receiver is the adapter passed in, and a null
 * list is rejected before the call.
 */
final class TakeItemsFunction extends g implements b_2
{
    @Override
    public final Object invoke(final Object value) {
        invoke((List) value);
        return m.a;
    }

    /**
     * Forwards a page of users to the adapter; a null list throws before reaching it.
     */
    public final void invoke(final List<? extends User> p1) {
        h.b(p1, "p1");
        ((PickMatchAdapter)this.receiver).takeItems(p1);
    }
    
    @Override
    public final d getOwner() {
        return kotlin.c.b.m.a(PickMatchAdapter.class);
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
