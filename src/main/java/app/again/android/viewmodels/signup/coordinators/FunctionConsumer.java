/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer: accept calls the function, then
 * throws through the Kotlin null check, with the message invoke(...), if the function returned
 * null.
 */
package app.again.android.viewmodels.signup.coordinators;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class FunctionConsumer implements Consumer {
   private final Function1 function;

   FunctionConsumer(Function1 function) {
      this.function = function;
   }

   public final void accept(Object value) {
      Object result = this.function.invoke(value);
      Intrinsics.checkExpressionValueIsNotNull(result, "invoke(...)");
   }
}
