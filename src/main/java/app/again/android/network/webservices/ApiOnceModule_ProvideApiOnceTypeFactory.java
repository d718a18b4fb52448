/*
 * Produces the ApiOnceType by combining an ApiOnceService and a Moshi instance through
 * ApiOnceModule.provideApiOnceType. get() resolves both providers in provideInstance and then
 * calls the proxy method, which rejects a null result. Following Java's left-to-right argument
 * order, the service is obtained before Moshi.
 */
package app.again.android.network.webservices;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.squareup.moshi.Moshi;

import javax.inject.Provider;

public final class ApiOnceModule_ProvideApiOnceTypeFactory implements Factory<ApiOnceType> {
  private final ApiOnceModule module;

  private final Provider<ApiOnceService> apiOnceServiceProvider;

  private final Provider<Moshi> moshiProvider;

  public ApiOnceModule_ProvideApiOnceTypeFactory(ApiOnceModule module,
      Provider<ApiOnceService> apiOnceServiceProvider, Provider<Moshi> moshiProvider) {
    this.module = module;
    this.apiOnceServiceProvider = apiOnceServiceProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public final ApiOnceType get() {
    return provideInstance(module, apiOnceServiceProvider, moshiProvider);
  }

  public static ApiOnceType provideInstance(ApiOnceModule module,
      Provider<ApiOnceService> apiOnceServiceProvider, Provider<Moshi> moshiProvider) {
    return proxyProvideApiOnceType(module, apiOnceServiceProvider.get(), moshiProvider.get());
  }

  public static ApiOnceModule_ProvideApiOnceTypeFactory create(ApiOnceModule module,
      Provider<ApiOnceService> apiOnceServiceProvider, Provider<Moshi> moshiProvider) {
    return new ApiOnceModule_ProvideApiOnceTypeFactory(module, apiOnceServiceProvider, moshiProvider);
  }

  public static ApiOnceType proxyProvideApiOnceType(ApiOnceModule instance,
      ApiOnceService apiOnceService, Moshi moshi) {
    // A null from the module fails here with a NullPointerException instead of reaching the
    // classes that inject ApiOnceType.
    return Preconditions.checkNotNull(instance.provideApiOnceType(apiOnceService, moshi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
