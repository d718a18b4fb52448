package app.again.android.viewmodels.signup.coordinators;

import io.reactivex.c.e;

import kotlin.c.a.b_2;
import kotlin.c.b.h;

/**
 * Adapts a one-argument function to an RxJava consumer; the result must be non-null.
 */
final class FunctionConsumer implements e {
   private final b_2 function;

   FunctionConsumer(b_2 function) {
      this.function = function;
   }

   public final void accept(Object value) {
      Object result = this.function.invoke(value);
      h.a(result, "invoke(...)");
   }
}
