package app.again.android.viewmodels.profile;

import io.reactivex.c.f;

import kotlin.c.a.b_2;

/**
 * Adapts a Kotlin one-argument function to an Rx Function and returns its result unchanged.
 */
final class FunctionAdapter implements f {
  private final b_2 function;

  @Override
  public Object apply(Object value) {
    return this.function.invoke(value);
  }

  FunctionAdapter(b_2 function) {
    super();
    this.function = function;
  }
}
