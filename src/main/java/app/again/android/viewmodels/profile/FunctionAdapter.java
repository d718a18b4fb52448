package app.again.android.viewmodels.profile;

import io.reactivex.c.f;

import kotlin.c.a.b_2;

/**
 * Adapts a Kotlin function to an RxJava mapper, returning its result unchanged.
 */
final class FunctionAdapter implements f {
    private final b_2 function;

    public final Object apply(Object it) {
        return this.function.invoke(it);
    }

    FunctionAdapter(b_2 function) {
        this.function = function;
    }
}
