package app.again.android.network.webservices;

import a.a.b_2;
import a.a.d;

import com.squareup.moshi.o;

import javax.a.a_2;

/**
 * Builds ApiOnceType through ApiOnceModule from the service and the moshi value.
 */
public final class ApiOnceModule_ProvideApiOnceTypeFactory implements b_2<ApiOnceType> {
  private final ApiOnceModule module;

  private final a_2<ApiOnceService> apiOnceServiceProvider;

  private final a_2<o> moshiProvider;

  public ApiOnceModule_ProvideApiOnceTypeFactory(ApiOnceModule module,
      a_2<ApiOnceService> apiOnceServiceProvider, a_2<o> moshiProvider) {
    this.module = module;
    this.apiOnceServiceProvider = apiOnceServiceProvider;
    this.moshiProvider = moshiProvider;
  }

  /**
   * Each get() reads both providers again, which rebuilds the service chain below it unless those
   * providers reuse instances.
   */
  @Override
  public final ApiOnceType get() {
    return provideInstance(module, apiOnceServiceProvider, moshiProvider);
  }

  public static ApiOnceType provideInstance(ApiOnceModule module,
      a_2<ApiOnceService> apiOnceServiceProvider, a_2<o> moshiProvider) {
    // The service provider is read before the moshi provider.
    return proxyProvideApiOnceType(module, apiOnceServiceProvider.get(), moshiProvider.get());
  }

  public static ApiOnceModule_ProvideApiOnceTypeFactory create(ApiOnceModule module,
      a_2<ApiOnceService> apiOnceServiceProvider, a_2<o> moshiProvider) {
    return new ApiOnceModule_ProvideApiOnceTypeFactory(module, apiOnceServiceProvider, moshiProvider);
  }

  public static ApiOnceType proxyProvideApiOnceType(ApiOnceModule instance,
      ApiOnceService apiOnceService, o moshi) {
    // A null from provideApiOnceType is reported with the non-@Nullable @Provides message.
    return d.a(instance.provideApiOnceType(apiOnceService, moshi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
