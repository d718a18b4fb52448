package app.again.android.viewmodels.profile;

import io.reactivex.c.e;

import kotlin.c.a.b_2;
import kotlin.c.b.h;

/**
 * Adapts a Kotlin function to an RxJava consumer, dropping its Unit result.
 */
final class ConsumerAdapter implements e {
    private final b_2 function;

    public final void accept(Object value) {
        // Requires a non-null result and throws otherwise.
        h.a(this.function.invoke(value), "invoke(...)");
    }

    ConsumerAdapter(b_2 function) {
        this.function = function;
    }
}
