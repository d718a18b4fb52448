/*
 * Supplies ApiCustomerSupportService to Dagger by taking a Retrofit from its provider and asking
 * the module to create the service from it. get() forwards to the static provideInstance, and
 * proxyProvideApiCustomerSupportService wraps the module call in a null check that throws
 * NullPointerException with a fixed message.
 */
package app.again.android.network.webservices;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiCustomerSupportModule_ProvideApiCustomerSupportServiceFactory
  implements Factory<ApiCustomerSupportService>
{
  private final ApiCustomerSupportModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiCustomerSupportModule_ProvideApiCustomerSupportServiceFactory(ApiCustomerSupportModule module, Provider<Retrofit> retrofitProvider)
  {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public final ApiCustomerSupportService get()
  {
    return provideInstance(module, retrofitProvider);
  }

  /**
   * The provider is resolved on every call and must yield the support-qualified Retrofit. Its type
   * Provider<Retrofit> carries no qualifier, so this factory cannot check it.
   */
  public static ApiCustomerSupportService provideInstance(ApiCustomerSupportModule module, Provider<Retrofit> retrofitProvider)
  {
    return proxyProvideApiCustomerSupportService(module, retrofitProvider.get());
  }

  public static ApiCustomerSupportModule_ProvideApiCustomerSupportServiceFactory create(ApiCustomerSupportModule module, Provider<Retrofit> retrofitProvider)
  {
    return new ApiCustomerSupportModule_ProvideApiCustomerSupportServiceFactory(module, retrofitProvider);
  }

  public static ApiCustomerSupportService proxyProvideApiCustomerSupportService(ApiCustomerSupportModule module, Retrofit retrofit)
  {
    // The module calls create on the Retrofit each time, so each get() yields a new proxy object.
    // Any sharing has to come from scoping outside this class.
    return Preconditions.checkNotNull(module.provideApiCustomerSupportService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
