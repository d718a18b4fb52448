package app.again.android.network.webservices;

import a.a.b_2;
import a.a.d;

import app.again.android.network.webservices.interceptors.ApiOnceRequestInterceptor;

import javax.a.a_2;

import okhttp3.x;

/**
 * Builds the client from three interceptor providers: ApiOnceRequestInterceptor, the logging one
 * and the chuck one.
 */
public final class ApiOnceModule_ProvideOkHttpClientFactory implements b_2<x> {
  private final ApiOnceModule module;

  private final a_2<ApiOnceRequestInterceptor> apiOnceRequestInterceptorProvider;

  private final a_2<okhttp3.a.a_2> loggingInterceptorProvider;

  private final a_2<com.c.a.a_2> chuckInterceptorProvider;

  public ApiOnceModule_ProvideOkHttpClientFactory(ApiOnceModule module,
      a_2<ApiOnceRequestInterceptor> apiOnceRequestInterceptorProvider,
      a_2<okhttp3.a.a_2> loggingInterceptorProvider,
      a_2<com.c.a.a_2> chuckInterceptorProvider) {
    this.module = module;
    this.apiOnceRequestInterceptorProvider = apiOnceRequestInterceptorProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.chuckInterceptorProvider = chuckInterceptorProvider;
  }

  /**
   * Every get() reads all three providers and calls provideOkHttpClient again.
   */
  @Override
  public final x get() {
    return provideInstance(module, apiOnceRequestInterceptorProvider, loggingInterceptorProvider, chuckInterceptorProvider);
  }

  public static x provideInstance(ApiOnceModule module,
      a_2<ApiOnceRequestInterceptor> apiOnceRequestInterceptorProvider,
      a_2<okhttp3.a.a_2> loggingInterceptorProvider,
      a_2<com.c.a.a_2> chuckInterceptorProvider) {
    // Arguments resolve in the order request interceptor, logging, chuck. Any side effects of the
    // providers happen in that order.
    return proxyProvideOkHttpClient(module, apiOnceRequestInterceptorProvider.get(), loggingInterceptorProvider.get(), chuckInterceptorProvider.get());
  }

  public static ApiOnceModule_ProvideOkHttpClientFactory create(ApiOnceModule module,
      a_2<ApiOnceRequestInterceptor> apiOnceRequestInterceptorProvider,
      a_2<okhttp3.a.a_2> loggingInterceptorProvider,
      a_2<com.c.a.a_2> chuckInterceptorProvider) {
    return new ApiOnceModule_ProvideOkHttpClientFactory(module, apiOnceRequestInterceptorProvider, loggingInterceptorProvider, chuckInterceptorProvider);
  }

  /**
   * Static, so the module method can be called with ready values and no factory instance.
   */
  public static x proxyProvideOkHttpClient(ApiOnceModule instance,
      ApiOnceRequestInterceptor apiOnceRequestInterceptor,
      okhttp3.a.a_2 loggingInterceptor, com.c.a.a_2 chuckInterceptor) {
    // Whether and in what order the interceptors are applied is decided by the module. A null
    // result is reported with the non-@Nullable @Provides message.
    return d.a(instance.provideOkHttpClient(apiOnceRequestInterceptor, loggingInterceptor, chuckInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
