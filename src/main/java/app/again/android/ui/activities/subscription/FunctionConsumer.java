package app.again.android.ui.activities.subscription;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

// Adapts a one-argument Kotlin function to an Rx consumer
final class FunctionConsumer implements Consumer {
    private final Function1 function;

    FunctionConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object value) {
        // Whatever value the stream emits is passed on untyped; the wrapped function does the
        // cast.
        function.invoke(value);
    }
}
