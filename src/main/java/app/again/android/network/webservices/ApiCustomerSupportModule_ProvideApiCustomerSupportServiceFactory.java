package app.again.android.network.webservices;

import a.a.b_2;
import a.a.d;

import javax.a.a_2;

import retrofit2.m;

/**
 * Supplies ApiCustomerSupportService by letting the module create it from a Retrofit instance.
 */
public final class ApiCustomerSupportModule_ProvideApiCustomerSupportServiceFactory
  implements b_2<ApiCustomerSupportService>
{
  private final ApiCustomerSupportModule module;

  private final a_2<m> retrofitProvider;

  public ApiCustomerSupportModule_ProvideApiCustomerSupportServiceFactory(ApiCustomerSupportModule module, a_2<m> retrofitProvider)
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
   * a_2<m> carries no qualifier, so this factory cannot check it.
   */
  public static ApiCustomerSupportService provideInstance(ApiCustomerSupportModule module, a_2<m> retrofitProvider)
  {
    return proxyProvideApiCustomerSupportService(module, retrofitProvider.get());
  }

  public static ApiCustomerSupportModule_ProvideApiCustomerSupportServiceFactory create(ApiCustomerSupportModule module, a_2<m> retrofitProvider)
  {
    return new ApiCustomerSupportModule_ProvideApiCustomerSupportServiceFactory(module, retrofitProvider);
  }

  public static ApiCustomerSupportService proxyProvideApiCustomerSupportService(ApiCustomerSupportModule module, m retrofit)
  {
    return d.a(module.provideApiCustomerSupportService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
