/*
 * Adapts a Kotlin one-argument function to an RxJava Function, returning its result unchanged, for
 * use in map and switchMap.
 */
package app.again.android.viewmodels.profile;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

final class FunctionAdapter implements Function {
    private final Function1 function;

    @Override
    public final Object apply(Object it) {
        return this.function.invoke(it);
    }

    FunctionAdapter(Function1 function) {
        super();
        this.function = function;
    }
}
