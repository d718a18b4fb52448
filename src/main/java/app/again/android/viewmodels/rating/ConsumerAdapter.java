/*
 * Lets a Kotlin one-argument function act as an RxJava Consumer: accept calls the function and
 * throws if it returns null.
 */
package app.again.android.viewmodels.rating;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class ConsumerAdapter implements Consumer {
   private final Function1 function;

   ConsumerAdapter(Function1 function) {
      this.function = function;
   }

   public final void accept(Object value) {
      Intrinsics.checkExpressionValueIsNotNull(this.function.invoke(value), "invoke(...)");
   }
}
