/*
 * Adapts a Kotlin Function1 to an RxJava Function, returning the function's result for each input
 * unchanged.
 */
package app.again.android.viewmodels.rating;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

final class RateProfilesFunction implements Function {
    private final Function1 function;


    @Override
    public final Object apply(Object p1) {
        return this.function.invoke(p1);
    }

    RateProfilesFunction(Function1 function) {
        this.function = function;
    }
}
