/*
 * Creates the Retrofit used by the API service from an OkHttpClient and a Moshi instance through
 * ApiOnceModule.provideApiRetrofit. get() resolves the client first, then Moshi, and passes both
 * to the module, and the result is null-checked before it is returned.
 */
package app.again.android.network.webservices;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.squareup.moshi.Moshi;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ApiOnceModule_ProvideApiRetrofitFactory implements Factory<Retrofit> {
  private final ApiOnceModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Moshi> moshiProvider;

  public ApiOnceModule_ProvideApiRetrofitFactory(ApiOnceModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Moshi> moshiProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public final Retrofit get() {
    return provideInstance(module, okHttpClientProvider, moshiProvider);
  }

  public static Retrofit provideInstance(ApiOnceModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Moshi> moshiProvider) {
    // Each call fetches fresh arguments and calls the module again. The factory keeps no Retrofit
    // of its own, so sharing a single instance depends on how this binding is scoped.
    return proxyProvideApiRetrofit(module, okHttpClientProvider.get(), moshiProvider.get());
  }

  public static ApiOnceModule_ProvideApiRetrofitFactory create(ApiOnceModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Moshi> moshiProvider) {
    return new ApiOnceModule_ProvideApiRetrofitFactory(module, okHttpClientProvider, moshiProvider);
  }

  public static Retrofit proxyProvideApiRetrofit(ApiOnceModule instance, OkHttpClient okHttpClient,
      Moshi moshi) {
    return Preconditions.checkNotNull(instance.provideApiRetrofit(okHttpClient, moshi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
