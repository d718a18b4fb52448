/*
 * Lets a Kotlin one-argument function act as an RxJava Function, returning whatever the function
 * returns for each value.
 */
package app.again.android.viewmodels.rating;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

final class FunctionAdapter implements Function {
   private final Function1 function;

   FunctionAdapter(Function1 function) {
      this.function = function;
   }

   public final Object apply(Object value) {
      return this.function.invoke(value);
   }
}
