/*
 * Supplies ApiCustomerSupportType to Dagger by resolving the support service, the app's
 * PackageInfo and a Moshi instance from three providers and passing them to the module's
 * provideApiCustomerSupportType. The chain get(), provideInstance,
 * proxyProvideApiCustomerSupportType keeps the same argument order as the module method, and the
 * last step turns a null result into a NullPointerException.
 */
package app.again.android.network.webservices;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.pm.PackageInfo;

import com.squareup.moshi.Moshi;

import javax.inject.Provider;

public final class ApiCustomerSupportModule_ProvideApiCustomerSupportTypeFactory
  implements Factory<ApiCustomerSupportType>
{
  private final ApiCustomerSupportModule module;

  private final Provider<ApiCustomerSupportService> apiCustomerSupportServiceProvider;

  private final Provider<PackageInfo> packageInfoProvider;

  private final Provider<Moshi> moshiProvider;

  public ApiCustomerSupportModule_ProvideApiCustomerSupportTypeFactory(ApiCustomerSupportModule module, Provider<ApiCustomerSupportService> apiCustomerSupportServiceProvider, Provider<PackageInfo> packageInfoProvider, Provider<Moshi> moshiProvider)
  {
    this.module = module;
    this.apiCustomerSupportServiceProvider = apiCustomerSupportServiceProvider;
    this.packageInfoProvider = packageInfoProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public final ApiCustomerSupportType get()
  {
    return provideInstance(module, apiCustomerSupportServiceProvider, packageInfoProvider, moshiProvider);
  }

  public static ApiCustomerSupportType provideInstance(ApiCustomerSupportModule module, Provider<ApiCustomerSupportService> apiCustomerSupportServiceProvider, Provider<PackageInfo> packageInfoProvider, Provider<Moshi> moshiProvider)
  {
    // Java evaluates the provider calls left to right, service first, so a failure while building
    // the service surfaces before PackageInfo or Moshi is fetched. Every get() makes a new
    // ApiCustomerSupport.
    return proxyProvideApiCustomerSupportType(module, apiCustomerSupportServiceProvider.get(), packageInfoProvider.get(), moshiProvider.get());
  }

  public static ApiCustomerSupportModule_ProvideApiCustomerSupportTypeFactory create(ApiCustomerSupportModule module, Provider<ApiCustomerSupportService> apiCustomerSupportServiceProvider, Provider<PackageInfo> packageInfoProvider, Provider<Moshi> moshiProvider)
  {
    return new ApiCustomerSupportModule_ProvideApiCustomerSupportTypeFactory(module, apiCustomerSupportServiceProvider, packageInfoProvider, moshiProvider);
  }

  /**
   * Takes values that are already resolved, so it can be called directly by code that holds
   * instances rather than providers.
   */
  public static ApiCustomerSupportType proxyProvideApiCustomerSupportType(ApiCustomerSupportModule module, ApiCustomerSupportService service, PackageInfo info, Moshi moshi)
  {
    return Preconditions.checkNotNull(module.provideApiCustomerSupportType(service, info, moshi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
