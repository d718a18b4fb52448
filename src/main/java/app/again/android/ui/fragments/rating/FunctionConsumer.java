/*
 * Lets a Kotlin one-argument function serve as an RxJava Consumer; whatever the function returns
 * is checked and then dropped.
 */
package app.again.android.ui.fragments.rating;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

// Adapts a Kotlin function to an Rx consumer
final class FunctionConsumer implements Consumer {
    private final Function1 function;

    FunctionConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object o) {
        // Throws if the function returns null; the lambdas and the takeItems reference used with
        // this class return Unit.INSTANCE, so for them the check passes.
        Intrinsics.checkExpressionValueIsNotNull(this.function.invoke(o), "invoke(...)");
    }
}
