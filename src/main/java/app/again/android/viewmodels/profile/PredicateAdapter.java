/*
 * Adapts a Kotlin function returning Boolean to an RxJava Predicate, so filter can take a function
 * reference.
 */
package app.again.android.viewmodels.profile;

import io.reactivex.functions.Predicate;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class PredicateAdapter implements Predicate {
    private final Function1 function;

    @Override
    public final boolean test(Object it) {
        // A null result fails the not-null check and a non-Boolean result fails the cast; both
        // throw instead of returning false.
        Object result = this.function.invoke(it);
        Intrinsics.checkExpressionValueIsNotNull(result, "invoke(...)");
        return ((Boolean)result).booleanValue();
    }

    PredicateAdapter(Function1 function) {
        super();
        this.function = function;
    }
}
