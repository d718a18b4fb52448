package app.again.android.ui.activities.subscription;

import io.reactivex.c.e;

import kotlin.c.a.b_2;
import kotlin.c.b.h;

/**
 * Adapts a one-argument function to an Rx consumer so bound activity handlers can subscribe to
 * streams.
 */
final class SubscriptionPricesConsumer implements e {
    private final b_2 function;

    @Override
    public final void accept(Object t) {
        // The function's result must be non-null, or this check fails.
        h.a(this.function.invoke(t), "invoke(...)");
    }

    SubscriptionPricesConsumer(b_2 function) {
        this.function = function;
    }
}
