/*
 * Adapts a one-argument Kotlin function to an RxJava Consumer, invoking it on each item and
 * throwing if it returns null.
 */
package app.again.android.ui.activities.subscription;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class SubscriptionPricesConsumer implements Consumer {
    private final Function1 function;

    @Override
    public final void accept(Object t) {
        Intrinsics.checkExpressionValueIsNotNull(this.function.invoke(t), "invoke(...)");
    }

    SubscriptionPricesConsumer(Function1 function) {
        this.function = function;
    }
}
