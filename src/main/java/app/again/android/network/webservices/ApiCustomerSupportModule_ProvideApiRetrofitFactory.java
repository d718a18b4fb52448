package app.again.android.network.webservices;

import a.a.b_2;
import a.a.d;

import com.squareup.moshi.o;

import javax.a.a_2;

import okhttp3.x;

import retrofit2.m;

/**
 * Supplies the support Retrofit instance, built from an OkHttp client and moshi.
 */
public final class ApiCustomerSupportModule_ProvideApiRetrofitFactory
  implements b_2<m>
{
  private final ApiCustomerSupportModule module;

  private final a_2<x> okHttpClientProvider;

  private final a_2<o> moshiProvider;

  public ApiCustomerSupportModule_ProvideApiRetrofitFactory(ApiCustomerSupportModule module, a_2<x> okHttpClientProvider, a_2<o> moshiProvider)
  {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public final m get()
  {
    return provideInstance(module, okHttpClientProvider, moshiProvider);
  }

  /**
   * Both providers are resolved on each call, so each get() builds a new Retrofit. The client
   * provider must give the support-qualified client, since a_2<x> carries no qualifier to check.
   */
  public static m provideInstance(ApiCustomerSupportModule module, a_2<x> okHttpClientProvider, a_2<o> moshiProvider)
  {
    return proxyProvideApiRetrofit(module, okHttpClientProvider.get(), moshiProvider.get());
  }

  public static ApiCustomerSupportModule_ProvideApiRetrofitFactory create(ApiCustomerSupportModule module, a_2<x> okHttpClientProvider, a_2<o> moshiProvider)
  {
    return new ApiCustomerSupportModule_ProvideApiRetrofitFactory(module, okHttpClientProvider, moshiProvider);
  }

  public static m proxyProvideApiRetrofit(ApiCustomerSupportModule module, x okHttpClient, o moshi)
  {
    return d.a(module.provideApiRetrofit(okHttpClient, moshi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
