package app.again.android.network.webservices;

import a.a.b_2;
import a.a.d;

import javax.a.a_2;

import retrofit2.m;

/**
 * Builds the ApiOnceService through ApiOnceModule from the provided retrofitProvider value.
 */
public final class ApiOnceModule_ProvideApiOnceServiceFactory implements b_2<ApiOnceService> {
  private final ApiOnceModule module;

  private final a_2<m> retrofitProvider;

  public ApiOnceModule_ProvideApiOnceServiceFactory(ApiOnceModule module,
      a_2<m> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Each get() reads the provider again and calls the module again, with no caching here.
   */
  @Override
  public final ApiOnceService get() {
    return provideInstance(module, retrofitProvider);
  }

  public static ApiOnceService provideInstance(ApiOnceModule module,
      a_2<m> retrofitProvider) {
    return proxyProvideApiOnceService(module, retrofitProvider.get());
  }

  public static ApiOnceModule_ProvideApiOnceServiceFactory create(ApiOnceModule module,
      a_2<m> retrofitProvider) {
    return new ApiOnceModule_ProvideApiOnceServiceFactory(module, retrofitProvider);
  }

  public static ApiOnceService proxyProvideApiOnceService(ApiOnceModule instance,
      m retrofit) {
    // The module result goes through the same null message as the other factories.
    return d.a(instance.provideApiOnceService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
