package app.again.android.viewmodels.profile;

import io.reactivex.c.j;

import kotlin.c.a.b_2;
import kotlin.c.b.h;

/**
 * Adapts a Kotlin Boolean function to an RxJava predicate.
 */
final class PredicateAdapter implements j {
    private final b_2 function;

    public final boolean test(Object it) {
        Object result = this.function.invoke(it);
        h.a(result, "invoke(...)");
        // A null result fails the check above before unboxing; any other non-Boolean throws a
        // ClassCastException.
        return ((Boolean)result).booleanValue();
    }

    PredicateAdapter(b_2 function) {
        this.function = function;
    }
}
