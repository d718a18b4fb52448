package app.again.android.network.webservices;

import a.a.b_2;
import a.a.d;

import com.squareup.moshi.o;

import javax.a.a_2;

import okhttp3.x;

import retrofit2.m;

/**
 * Builds the value handed to ApiOnceService from the client and moshi values.
 */
public final class ApiOnceModule_ProvideApiRetrofitFactory implements b_2<m> {
  private final ApiOnceModule module;

  private final a_2<x> okHttpClientProvider;

  private final a_2<o> moshiProvider;

  public ApiOnceModule_ProvideApiRetrofitFactory(ApiOnceModule module,
      a_2<x> okHttpClientProvider, a_2<o> moshiProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.moshiProvider = moshiProvider;
  }

  /**
   * Each get() calls provideApiRetrofit again, so repeated calls do not share one result through
   * this class.
   */
  @Override
  public final m get() {
    return provideInstance(module, okHttpClientProvider, moshiProvider);
  }

  public static m provideInstance(ApiOnceModule module,
      a_2<x> okHttpClientProvider, a_2<o> moshiProvider) {
    // The client provider is read before the moshi provider.
    return proxyProvideApiRetrofit(module, okHttpClientProvider.get(), moshiProvider.get());
  }

  public static ApiOnceModule_ProvideApiRetrofitFactory create(ApiOnceModule module,
      a_2<x> okHttpClientProvider, a_2<o> moshiProvider) {
    return new ApiOnceModule_ProvideApiRetrofitFactory(module, okHttpClientProvider, moshiProvider);
  }

  public static m proxyProvideApiRetrofit(ApiOnceModule instance, x okHttpClient,
      o moshi) {
    return d.a(instance.provideApiRetrofit(okHttpClient, moshi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
