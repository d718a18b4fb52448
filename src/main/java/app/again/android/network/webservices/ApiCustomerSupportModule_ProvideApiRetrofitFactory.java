/*
 * Supplies the support Retrofit to Dagger by pairing an OkHttpClient and a Moshi from their
 * providers and handing both to the module's provideApiRetrofit, which binds them to the support
 * endpoint. get() forwards to provideInstance, and proxyProvideApiRetrofit adds the null check
 * that throws NullPointerException on a null module result.
 */
package app.again.android.network.webservices;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.squareup.moshi.Moshi;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ApiCustomerSupportModule_ProvideApiRetrofitFactory
  implements Factory<Retrofit>
{
  private final ApiCustomerSupportModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Moshi> moshiProvider;

  public ApiCustomerSupportModule_ProvideApiRetrofitFactory(ApiCustomerSupportModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<Moshi> moshiProvider)
  {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public final Retrofit get()
  {
    return provideInstance(module, okHttpClientProvider, moshiProvider);
  }

  /**
   * Both providers are resolved on each call, so each get() builds a new Retrofit. The client
   * provider must give the support-qualified client, since Provider<OkHttpClient> carries no qualifier to check.
   */
  public static Retrofit provideInstance(ApiCustomerSupportModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<Moshi> moshiProvider)
  {
    return proxyProvideApiRetrofit(module, okHttpClientProvider.get(), moshiProvider.get());
  }

  /**
   * create only stores its arguments; nothing is resolved until get() is called.
   */
  public static ApiCustomerSupportModule_ProvideApiRetrofitFactory create(ApiCustomerSupportModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<Moshi> moshiProvider)
  {
    return new ApiCustomerSupportModule_ProvideApiRetrofitFactory(module, okHttpClientProvider, moshiProvider);
  }

  public static Retrofit proxyProvideApiRetrofit(ApiCustomerSupportModule module, OkHttpClient okHttpClient, Moshi moshi)
  {
    // The module also requires both arguments to be non-null. A null client or Moshi therefore
    // fails inside provideApiRetrofit, at its Kotlin parameter check, before this null check is
    // reached.
    return Preconditions.checkNotNull(module.provideApiRetrofit(okHttpClient, moshi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
