package app.again.android.ui.activities.subscription;

import io.reactivex.c.e;

import kotlin.c.a.b_2;

/**
 * Adapts a one-argument function to an Rx consumer; whatever the function returns is dropped.
 */
final class SubscriptionCongratzConsumer implements e {
    private final b_2 function;

    SubscriptionCongratzConsumer(b_2 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object t) {
        function.invoke(t);
    }
}
