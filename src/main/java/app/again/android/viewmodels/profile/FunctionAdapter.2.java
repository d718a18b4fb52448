package app.again.android.viewmodels.profile;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

/**
 * Adapts a Kotlin one-argument function to an Rx Function and returns its result unchanged.
 */
final class FunctionAdapter implements Function {
  private final Function1 function;

  @Override
  public Object apply(Object value) {
    return this.function.invoke(value);
  }

  FunctionAdapter(Function1 function) {
    super();
    this.function = function;
  }
}
