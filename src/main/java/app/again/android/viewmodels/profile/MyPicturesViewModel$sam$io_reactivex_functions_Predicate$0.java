package app.again.android.viewmodels.profile;

import io.reactivex.c.j;

import kotlin.c.a.b_2;
import kotlin.c.b.h;

// Adapts a Kotlin function to an Rx Predicate.
final class MyPicturesViewModel$sam$io_reactivex_functions_Predicate$0 implements j {
    private final b_2 function;

    MyPicturesViewModel$sam$io_reactivex_functions_Predicate$0(b_2 function) {
        this.function = function;
    }

    public final boolean test(Object obj) {
        // The result must be a non-null Boolean, or the cast or the check fails.
        Object invoke = this.function.invoke(obj);
        h.a(invoke, "invoke(...)");
        return ((Boolean) invoke).booleanValue();
    }
}
