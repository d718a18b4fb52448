package app.again.android.viewmodels.profile;

import io.reactivex.c.e;

import kotlin.c.a.b_2;
import kotlin.c.b.h;

/***
 * Adapts a Kotlin function to an Rx Consumer.
 ***/
final class ConsumerAdapter implements e {
  private final b_2 function;

  @Override
  public void accept(Object value) {
    // The function's result is required to be non-null, so a function returning null throws here.
    h.a(this.function.invoke(value), "invoke(...)");
  }

  ConsumerAdapter(b_2 function) {
    super();
    this.function = function;
  }
}
