/*
 * Adapts a Kotlin Function1 to an RxJava Consumer: accept hands each emitted value to the function
 * and drops its result.
 */
package app.again.android.ui.activities.subscription;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

final class SubscriptionErrorConsumer implements Consumer {
    private final Function1 function;

    SubscriptionErrorConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object t) {
        function.invoke(t);
    }
}
