package app.again.android.viewmodels.signup.coordinators;

import io.reactivex.c.f;

import kotlin.c.a.b_2;

final class FunctionMapper implements f {
   private final b_2 function;

   FunctionMapper(b_2 function) {
      this.function = function;
   }

   /**
    * Maps each value through the wrapped function.
    */
   public final Object apply(Object value) {
      return this.function.invoke(value);
   }
}
