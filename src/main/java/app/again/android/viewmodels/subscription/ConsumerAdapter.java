package app.again.android.viewmodels.subscription;

import io.reactivex.c.e;

import kotlin.c.a.b_2;

// Adapts a Kotlin one-argument function to an Rx consumer
final class ConsumerAdapter implements e {
    private final b_2 function;

    ConsumerAdapter(b_2 function) {
        this.function = function;
    }

    /**
     * Discards the function's result; any exception it throws propagates to the Rx stream.
     */
    @Override
    public void accept(Object o) {
        function.invoke(o);
    }
}
