/*
 * Wraps a Kotlin Function1 as an RxJava Function: apply forwards each value to invoke and returns
 * its result as the mapped value.
 */
package app.again.android.viewmodels.misc;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

final class FunctionAdapter implements Function {
    private final Function1 function;

    @Override
    public final Object apply(Object value) {
        return this.function.invoke(value);
    }

    FunctionAdapter(Function1 function) {
        this.function = function;
    }
}
