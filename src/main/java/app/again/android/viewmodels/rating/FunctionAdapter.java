package app.again.android.viewmodels.rating;

import io.reactivex.c.f;

import kotlin.c.a.b_2;

/**
 * Lets a one-argument function serve as an Rx mapping function.
 */
final class FunctionAdapter implements f {
   private final b_2 function;

   FunctionAdapter(b_2 function) {
      this.function = function;
   }

   public final Object apply(Object value) {
      return this.function.invoke(value);
   }
}
