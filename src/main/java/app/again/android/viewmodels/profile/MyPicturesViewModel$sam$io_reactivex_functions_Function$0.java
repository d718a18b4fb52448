package app.again.android.viewmodels.profile;

import io.reactivex.c.f;

import kotlin.c.a.b_2;

// Adapts a Kotlin function to an Rx Function.
final class MyPicturesViewModel$sam$io_reactivex_functions_Function$0 implements f {
    private final b_2 function;

    MyPicturesViewModel$sam$io_reactivex_functions_Function$0(b_2 function) {
        this.function = function;
    }

    /**
     * Returns the function's result as it stands, with no null check.
     */
    public final Object apply(Object obj) {
        return this.function.invoke(obj);
    }
}
