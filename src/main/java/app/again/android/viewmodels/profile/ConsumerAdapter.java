/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer, so a function reference can be
 * passed to subscribe or doOnNext.
 */
package app.again.android.viewmodels.profile;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class ConsumerAdapter implements Consumer {
    private final Function1 function;

    @Override
    public final void accept(Object value) {
        // The function's return value is only checked for null, which throws, and then discarded.
        Intrinsics.checkExpressionValueIsNotNull(this.function.invoke(value), "invoke(...)");
    }

    ConsumerAdapter(Function1 function) {
        super();
        this.function = function;
    }
}
