package app.again.android.network.webservices;

import io.reactivex.c.f;

import kotlin.c.a.b_2;

/**
 * Forwards each apply input to function and returns its result unchanged.
 */
final class ApiOnceKt$sam$io_reactivex_functions_Function$0
  implements f
{
  private final b_2 function;

  ApiOnceKt$sam$io_reactivex_functions_Function$0(b_2 function)
  {
    this.function = function;
  }

  @Override
  public final Object apply(Object input)
  {
    return function.invoke(input);
  }
}
