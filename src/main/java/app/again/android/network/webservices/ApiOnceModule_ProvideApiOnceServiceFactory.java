/*
 * Builds the ApiOnceService by taking a Retrofit from its provider and passing it to
 * ApiOnceModule.provideApiOnceService. get() delegates to provideInstance, which delegates to the
 * proxy method that null-checks the module's result.
 */
package app.again.android.network.webservices;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiOnceModule_ProvideApiOnceServiceFactory implements Factory<ApiOnceService> {
  private final ApiOnceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiOnceModule_ProvideApiOnceServiceFactory(ApiOnceModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public final ApiOnceService get() {
    return provideInstance(module, retrofitProvider);
  }

  public static ApiOnceService provideInstance(ApiOnceModule module,
      Provider<Retrofit> retrofitProvider) {
    // A Retrofit is requested on every call and no service is kept here, so whether services share
    // one Retrofit depends on how that provider is bound.
    return proxyProvideApiOnceService(module, retrofitProvider.get());
  }

  public static ApiOnceModule_ProvideApiOnceServiceFactory create(ApiOnceModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiOnceModule_ProvideApiOnceServiceFactory(module, retrofitProvider);
  }

  public static ApiOnceService proxyProvideApiOnceService(ApiOnceModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideApiOnceService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
