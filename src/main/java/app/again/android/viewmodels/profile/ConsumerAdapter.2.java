package app.again.android.viewmodels.profile;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/***
 * Adapts a Kotlin function to an Rx Consumer.
 ***/
final class ConsumerAdapter implements Consumer {
  private final Function1 function;

  @Override
  public void accept(Object value) {
    // The function's result is required to be non-null, so a function returning null throws here.
    Intrinsics.checkExpressionValueIsNotNull(this.function.invoke(value), "invoke(...)");
  }

  ConsumerAdapter(Function1 function) {
    super();
    this.function = function;
  }
}
