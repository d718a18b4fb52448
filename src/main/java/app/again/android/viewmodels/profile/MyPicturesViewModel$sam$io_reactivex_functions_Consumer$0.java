/*
 * Lets a Kotlin one-argument function stand in for an RxJava Consumer, handing each accepted item
 * to it.
 */
package app.again.android.viewmodels.profile;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

// Adapts a Kotlin function to an Rx Consumer.
final class MyPicturesViewModel$sam$io_reactivex_functions_Consumer$0 implements Consumer {
    private final Function1 function;

    MyPicturesViewModel$sam$io_reactivex_functions_Consumer$0(Function1 function) {
        this.function = function;
    }

    public final void accept(Object obj) {
        // The result is discarded but must not be null, or this check throws.
        Intrinsics.checkExpressionValueIsNotNull(this.function.invoke(obj), "invoke(...)");
    }
}
