/*
 * Supplies the support OkHttpClient to Dagger: it resolves a logging interceptor and a chuck
 * interceptor from their providers and passes both to the module's provideOkHttpClient. get()
 * forwards to the static provideInstance, and proxyProvideOkHttpClient turns a null module result
 * into a NullPointerException with a fixed message.
 */
package app.again.android.network.webservices;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApiCustomerSupportModule_ProvideOkHttpClientFactory
  implements Factory<OkHttpClient>
{
  private final ApiCustomerSupportModule module;

  private final Provider<okhttp3.logging.HttpLoggingInterceptor> loggingInterceptorProvider;

  private final Provider<com.readystatesoftware.chuck.ChuckInterceptor> chuckInterceptorProvider;

  public ApiCustomerSupportModule_ProvideOkHttpClientFactory(ApiCustomerSupportModule module, Provider<okhttp3.logging.HttpLoggingInterceptor> loggingInterceptorProvider, Provider<com.readystatesoftware.chuck.ChuckInterceptor> chuckInterceptorProvider)
  {
    this.module = module;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.chuckInterceptorProvider = chuckInterceptorProvider;
  }

  @Override
  public final OkHttpClient get()
  {
    return provideInstance(module, loggingInterceptorProvider, chuckInterceptorProvider);
  }

  public static OkHttpClient provideInstance(ApiCustomerSupportModule module, Provider<okhttp3.logging.HttpLoggingInterceptor> loggingInterceptorProvider, Provider<com.readystatesoftware.chuck.ChuckInterceptor> chuckInterceptorProvider)
  {
    // Both interceptors are fetched on each get(), logging first. The module calls build() on a
    // fresh builder every time, so each get() creates a separate client with its own connection
    // pool and dispatcher.
    return proxyProvideOkHttpClient(module, loggingInterceptorProvider.get(), chuckInterceptorProvider.get());
  }

  public static ApiCustomerSupportModule_ProvideOkHttpClientFactory create(ApiCustomerSupportModule module, Provider<okhttp3.logging.HttpLoggingInterceptor> loggingInterceptorProvider, Provider<com.readystatesoftware.chuck.ChuckInterceptor> chuckInterceptorProvider)
  {
    return new ApiCustomerSupportModule_ProvideOkHttpClientFactory(module, loggingInterceptorProvider, chuckInterceptorProvider);
  }

  /**
   * Callers that hold values rather than providers can use this directly. The module rejects a
   * null interceptor before any client is built.
   */
  public static OkHttpClient proxyProvideOkHttpClient(ApiCustomerSupportModule module, okhttp3.logging.HttpLoggingInterceptor loggingInterceptor, com.readystatesoftware.chuck.ChuckInterceptor chuckInterceptor)
  {
    return Preconditions.checkNotNull(module.provideOkHttpClient(loggingInterceptor, chuckInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
