package app.again.android.viewmodels.rating;

import io.reactivex.c.j;

import kotlin.c.a.b_2;
import kotlin.c.b.h;

/**
 * Adapts a Kotlin function to an Rx predicate; the result must be a non-null Boolean, or the check
 * or the cast fails.
 */
final class RateProfilesPredicate implements j {
    private final b_2 function;

    @Override
    public final boolean test(Object p1) {
        Object obj = this.function.invoke(p1);
        h.a(obj, "invoke(...)");
        return ((Boolean) obj).booleanValue();
    }

    RateProfilesPredicate(b_2 function) {
        this.function = function;
    }
}
