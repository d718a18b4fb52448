/*
 * Lets a Kotlin one-argument function stand in for an RxJava Function: apply passes each item to
 * it and returns its result unchanged, without a null check.
 */
package app.again.android.viewmodels.profile;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

// Adapts a Kotlin function to an Rx Function.
final class MyPicturesViewModel$sam$io_reactivex_functions_Function$0 implements Function {
    private final Function1 function;

    MyPicturesViewModel$sam$io_reactivex_functions_Function$0(Function1 function) {
        this.function = function;
    }

    public final Object apply(Object obj) {
        return this.function.invoke(obj);
    }
}
