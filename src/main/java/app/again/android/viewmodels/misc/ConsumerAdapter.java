/*
 * Wraps a Kotlin Function1 as an RxJava Consumer: accept forwards each value to invoke and
 * discards whatever invoke returns.
 */
package app.again.android.viewmodels.misc;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

final class ConsumerAdapter implements Consumer {
    private final Function1 function;

    @Override
    public final void accept(Object value) {
        this.function.invoke(value);
    }

    ConsumerAdapter(Function1 function) {
        this.function = function;
    }
}
