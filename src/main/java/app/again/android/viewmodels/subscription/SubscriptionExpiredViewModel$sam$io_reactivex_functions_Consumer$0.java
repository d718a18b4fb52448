/*
 * Adapts a Kotlin one-argument function to RxJava's Consumer so it can be passed to subscribe,
 * forwarding each value and discarding the result.
 */
package app.again.android.viewmodels.subscription;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class SubscriptionExpiredViewModel$sam$io_reactivex_functions_Consumer$0 implements Consumer {
   private final Function1 function;

   SubscriptionExpiredViewModel$sam$io_reactivex_functions_Consumer$0(Function1 function) {
      this.function = function;
   }

   @Override
   public final void accept(Object value) {
      Object result = this.function.invoke(value);
      // The functions wrapped in this package return Unit.INSTANCE, so this check passes.
      Intrinsics.checkExpressionValueIsNotNull(result, "invoke(...)");
   }
}
