package app.again.android.ui.activities.subscription;

import io.reactivex.c.e;

import kotlin.c.a.b_2;

/**
 * Wraps a one-argument function as an Rx consumer and ignores the function's result.
 */
final class SubscriptionErrorConsumer implements e {
    private final b_2 function;

    SubscriptionErrorConsumer(b_2 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object t) {
        function.invoke(t);
    }
}
