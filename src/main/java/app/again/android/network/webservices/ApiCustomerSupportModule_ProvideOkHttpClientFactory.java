package app.again.android.network.webservices;

import a.a.b_2;
import a.a.d;

import javax.a.a_2;

import okhttp3.x;

/**
 * Supplies the support OkHttp client from a logging interceptor and the chuck interceptor, both
 * taken from providers.
 */
public final class ApiCustomerSupportModule_ProvideOkHttpClientFactory
  implements b_2<x>
{
  private final ApiCustomerSupportModule module;

  private final a_2<okhttp3.a.a_2> loggingInterceptorProvider;

  private final a_2<com.c.a.a_2> chuckInterceptorProvider;

  public ApiCustomerSupportModule_ProvideOkHttpClientFactory(ApiCustomerSupportModule module, a_2<okhttp3.a.a_2> loggingInterceptorProvider, a_2<com.c.a.a_2> chuckInterceptorProvider)
  {
    this.module = module;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.chuckInterceptorProvider = chuckInterceptorProvider;
  }

  @Override
  public final x get()
  {
    return provideInstance(module, loggingInterceptorProvider, chuckInterceptorProvider);
  }

  /**
   * Both interceptor providers are resolved on every get(), before the module runs, and each call
   * builds a separate client.
   */
  public static x provideInstance(ApiCustomerSupportModule module, a_2<okhttp3.a.a_2> loggingInterceptorProvider, a_2<com.c.a.a_2> chuckInterceptorProvider)
  {
    return proxyProvideOkHttpClient(module, loggingInterceptorProvider.get(), chuckInterceptorProvider.get());
  }

  public static ApiCustomerSupportModule_ProvideOkHttpClientFactory create(ApiCustomerSupportModule module, a_2<okhttp3.a.a_2> loggingInterceptorProvider, a_2<com.c.a.a_2> chuckInterceptorProvider)
  {
    return new ApiCustomerSupportModule_ProvideOkHttpClientFactory(module, loggingInterceptorProvider, chuckInterceptorProvider);
  }

  /**
   * Static form for callers that already hold both interceptors and need no providers.
   */
  public static x proxyProvideOkHttpClient(ApiCustomerSupportModule module, okhttp3.a.a_2 loggingInterceptor, com.c.a.a_2 chuckInterceptor)
  {
    return d.a(module.provideOkHttpClient(loggingInterceptor, chuckInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
