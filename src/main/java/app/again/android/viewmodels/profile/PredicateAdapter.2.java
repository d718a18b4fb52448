package app.again.android.viewmodels.profile;

import io.reactivex.functions.Predicate;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class PredicateAdapter implements Predicate {
  private final Function1 function;

  @Override
  public boolean test(Object value) {
    // The function must return a non-null Boolean; a null result throws here.
    Object result = this.function.invoke(value);
    Intrinsics.checkExpressionValueIsNotNull(result, "invoke(...)");
    return ((Boolean) result);
  }

  PredicateAdapter(Function1 function) {
    super();
    this.function = function;
  }
}
