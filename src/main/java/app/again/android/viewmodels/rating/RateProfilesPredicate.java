/*
 * Adapts a Kotlin Function1 to an RxJava Predicate.
 */
package app.again.android.viewmodels.rating;

import io.reactivex.functions.Predicate;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class RateProfilesPredicate implements Predicate {
    private final Function1 function;

    @Override
    public final boolean test(Object p1) {
        Object obj = this.function.invoke(p1);
        Intrinsics.checkExpressionValueIsNotNull(obj, "invoke(...)");
        // A null result is rejected by the check above, and a result that is not a Boolean fails
        // this cast.
        return ((Boolean) obj).booleanValue();
    }

    RateProfilesPredicate(Function1 function) {
        this.function = function;
    }
}
