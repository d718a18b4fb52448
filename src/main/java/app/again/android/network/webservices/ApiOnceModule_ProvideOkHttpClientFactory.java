/*
 * Assembles the OkHttpClient from three interceptors (the app's request interceptor, an
 * HttpLoggingInterceptor and a ChuckInterceptor) by passing them to
 * ApiOnceModule.provideOkHttpClient. get() calls provideInstance, which resolves the three
 * providers in that order, and then the proxy method, which returns the module's client or throws
 * if it is null. The factory stores only the module and the providers.
 */
package app.again.android.network.webservices;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.again.android.network.webservices.interceptors.ApiOnceRequestInterceptor;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApiOnceModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final ApiOnceModule module;

  private final Provider<ApiOnceRequestInterceptor> apiOnceRequestInterceptorProvider;

  private final Provider<okhttp3.logging.HttpLoggingInterceptor> loggingInterceptorProvider;

  private final Provider<com.readystatesoftware.chuck.ChuckInterceptor> chuckInterceptorProvider;

  public ApiOnceModule_ProvideOkHttpClientFactory(ApiOnceModule module,
      Provider<ApiOnceRequestInterceptor> apiOnceRequestInterceptorProvider,
      Provider<okhttp3.logging.HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<com.readystatesoftware.chuck.ChuckInterceptor> chuckInterceptorProvider) {
    this.module = module;
    this.apiOnceRequestInterceptorProvider = apiOnceRequestInterceptorProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.chuckInterceptorProvider = chuckInterceptorProvider;
  }

  @Override
  public final OkHttpClient get() {
    return provideInstance(module, apiOnceRequestInterceptorProvider, loggingInterceptorProvider, chuckInterceptorProvider);
  }

  public static OkHttpClient provideInstance(ApiOnceModule module,
      Provider<ApiOnceRequestInterceptor> apiOnceRequestInterceptorProvider,
      Provider<okhttp3.logging.HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<com.readystatesoftware.chuck.ChuckInterceptor> chuckInterceptorProvider) {
    // All three interceptors are resolved before the module method runs, so if any provider fails,
    // no client is built.
    return proxyProvideOkHttpClient(module, apiOnceRequestInterceptorProvider.get(), loggingInterceptorProvider.get(), chuckInterceptorProvider.get());
  }

  public static ApiOnceModule_ProvideOkHttpClientFactory create(ApiOnceModule module,
      Provider<ApiOnceRequestInterceptor> apiOnceRequestInterceptorProvider,
      Provider<okhttp3.logging.HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<com.readystatesoftware.chuck.ChuckInterceptor> chuckInterceptorProvider) {
    return new ApiOnceModule_ProvideOkHttpClientFactory(module, apiOnceRequestInterceptorProvider, loggingInterceptorProvider, chuckInterceptorProvider);
  }

  public static OkHttpClient proxyProvideOkHttpClient(ApiOnceModule instance,
      ApiOnceRequestInterceptor apiOnceRequestInterceptor,
      okhttp3.logging.HttpLoggingInterceptor loggingInterceptor, com.readystatesoftware.chuck.ChuckInterceptor chuckInterceptor) {
    // This code only passes the interceptors along. The order in which they are added to the
    // client, and so the order in which requests and responses pass through them, is decided
    // inside provideOkHttpClient.
    return Preconditions.checkNotNull(instance.provideOkHttpClient(apiOnceRequestInterceptor, loggingInterceptor, chuckInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
