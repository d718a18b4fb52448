/*
 * Adapts a Kotlin Function1 to RxJava's Function interface: apply passes its input straight to
 * invoke and returns whatever it gives.
 */
package app.again.android.network.webservices;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

final class ApiOnceKt$sam$io_reactivex_functions_Function$0
  implements Function
{
  private final Function1 function;

  ApiOnceKt$sam$io_reactivex_functions_Function$0(Function1 function)
  {
    this.function = function;
  }

  @Override
  public final Object apply(Object input)
  {
    return function.invoke(input);
  }
}
