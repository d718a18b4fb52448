package app.again.android.ui.activities.subscription;

import io.reactivex.c.e;

import kotlin.c.a.b_2;

// Adapts a one-argument Kotlin function to an Rx consumer
final class FunctionConsumer implements e {
    private final b_2 function;

    FunctionConsumer(b_2 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object value) {
        // Whatever value the stream emits is passed on untyped; the wrapped function does the
        // cast.
        function.invoke(value);
    }
}
