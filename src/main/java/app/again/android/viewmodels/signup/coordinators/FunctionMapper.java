/*
 * Adapts a Kotlin one-argument function to an RxJava Function, returning the function's result
 * from apply unchanged and without any null check.
 */
package app.again.android.viewmodels.signup.coordinators;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

final class FunctionMapper implements Function {
   private final Function1 function;

   FunctionMapper(Function1 function) {
      this.function = function;
   }

   public final Object apply(Object value) {
      return this.function.invoke(value);
   }
}
