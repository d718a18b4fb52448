package app.again.android.viewmodels.rating;

import io.reactivex.c.e;

import kotlin.c.a.b_2;
import kotlin.c.b.h;

/**
 * Adapts a Kotlin one-argument function to an Rx consumer; a null result fails the check.
 */
final class RateProfilesConsumer implements e {
    private final b_2 function;

    @Override
    public final void accept(Object p1) {
        h.a(this.function.invoke(p1), "invoke(...)");
    }

    RateProfilesConsumer(b_2 function) {
        this.function = function;
    }
}
