package app.again.android.viewmodels.profile;

import io.reactivex.c.j;

import kotlin.c.a.b_2;
import kotlin.c.b.h;

final class PredicateAdapter implements j {
  private final b_2 function;

  @Override
  public boolean test(Object value) {
    // The function must return a non-null Boolean; a null result throws here.
    Object result = this.function.invoke(value);
    h.a(result, "invoke(...)");
    return ((Boolean) result);
  }

  PredicateAdapter(b_2 function) {
    super();
    this.function = function;
  }
}
