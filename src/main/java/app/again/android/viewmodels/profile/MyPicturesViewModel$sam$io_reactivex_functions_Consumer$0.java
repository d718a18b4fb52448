package app.again.android.viewmodels.profile;

import io.reactivex.c.e;

import kotlin.c.a.b_2;
import kotlin.c.b.h;

// Adapts a Kotlin function to an Rx Consumer.
final class MyPicturesViewModel$sam$io_reactivex_functions_Consumer$0 implements e {
    private final b_2 function;

    MyPicturesViewModel$sam$io_reactivex_functions_Consumer$0(b_2 function) {
        this.function = function;
    }

    public final void accept(Object obj) {
        // The function's result is discarded but must not be null.
        h.a(this.function.invoke(obj), "invoke(...)");
    }
}
