package app.again.android.viewmodels.subscription;

import io.reactivex.c.e;

import kotlin.c.a.b_2;
import kotlin.c.b.h;

/**
 * Adapts a Kotlin function to an Rx Consumer so the wrappers can be passed to subscribe.
 */
final class SubscriptionExpiredViewModel$sam$io_reactivex_functions_Consumer$0 implements e {
   private final b_2 function;

   SubscriptionExpiredViewModel$sam$io_reactivex_functions_Consumer$0(b_2 function) {
      this.function = function;
   }

   @Override
   public final void accept(Object value) {
      Object result = this.function.invoke(value);
      // Fails if the wrapped function returns null; the wrappers here always return a non-null
      // value.
      h.a(result, "invoke(...)");
   }
}
