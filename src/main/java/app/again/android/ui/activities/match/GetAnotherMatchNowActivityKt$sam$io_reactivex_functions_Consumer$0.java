/*
 * Adapts a Kotlin Function1 to the RxJava Consumer interface, so a function value can be passed
 * wherever a Consumer is expected.
 */
package app.again.android.ui.activities.match;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class GetAnotherMatchNowActivityKt$sam$io_reactivex_functions_Consumer$0 implements Consumer {
    private final Function1 function;

    GetAnotherMatchNowActivityKt$sam$io_reactivex_functions_Consumer$0(Function1 function) {
        this.function = function;
    }

    @Override
	public final void accept(Object obj) {
        // Forwards the item to the function; a null result throws.
        Intrinsics.checkExpressionValueIsNotNull(this.function.invoke(obj), "invoke(...)");
    }
}
