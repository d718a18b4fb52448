package app.again.android.viewmodels.rating;

import io.reactivex.c.e;

import kotlin.c.a.b_2;
import kotlin.c.b.h;

/**
 * Lets a one-argument function serve as an Rx consumer.
 */
final class ConsumerAdapter implements e {
   private final b_2 function;

   ConsumerAdapter(b_2 function) {
      this.function = function;
   }

   public final void accept(Object value) {
      // The function must not return null, or this check throws.
      h.a(this.function.invoke(value), "invoke(...)");
   }
}
