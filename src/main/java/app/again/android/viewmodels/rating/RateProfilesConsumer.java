/*
 * Adapts a Kotlin Function1 to an RxJava Consumer: each item goes to the function, whose result
 * must not be null and is otherwise discarded.
 */
package app.again.android.viewmodels.rating;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class RateProfilesConsumer implements Consumer {
    private final Function1 function;

    @Override
    public final void accept(Object p1) {
        Intrinsics.checkExpressionValueIsNotNull(this.function.invoke(p1), "invoke(...)");
    }

    RateProfilesConsumer(Function1 function) {
        this.function = function;
    }
}
