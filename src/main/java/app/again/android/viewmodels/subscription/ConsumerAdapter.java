package app.again.android.viewmodels.subscription;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

// Adapts a Kotlin one-argument function to an Rx consumer
final class ConsumerAdapter implements Consumer {
    private final Function1 function;

    ConsumerAdapter(Function1 function) {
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
