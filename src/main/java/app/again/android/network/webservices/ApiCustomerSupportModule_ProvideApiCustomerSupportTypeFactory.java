package app.again.android.network.webservices;

import a.a.b_2;
import a.a.d;

import android.content.pm.PackageInfo;

import com.squareup.moshi.o;

import javax.a.a_2;

/**
 * Supplies ApiCustomerSupportType. The module wraps the three dependencies in a new
 * ApiCustomerSupport each time.
 */
public final class ApiCustomerSupportModule_ProvideApiCustomerSupportTypeFactory
  implements b_2<ApiCustomerSupportType>
{
  private final ApiCustomerSupportModule module;

  private final a_2<ApiCustomerSupportService> apiCustomerSupportServiceProvider;

  private final a_2<PackageInfo> packageInfoProvider;

  private final a_2<o> moshiProvider;

  public ApiCustomerSupportModule_ProvideApiCustomerSupportTypeFactory(ApiCustomerSupportModule module, a_2<ApiCustomerSupportService> apiCustomerSupportServiceProvider, a_2<PackageInfo> packageInfoProvider, a_2<o> moshiProvider)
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

  /**
   * All three providers are resolved on every get(), in argument order, before the module runs.
   * Nothing is cached.
   */
  public static ApiCustomerSupportType provideInstance(ApiCustomerSupportModule module, a_2<ApiCustomerSupportService> apiCustomerSupportServiceProvider, a_2<PackageInfo> packageInfoProvider, a_2<o> moshiProvider)
  {
    return proxyProvideApiCustomerSupportType(module, apiCustomerSupportServiceProvider.get(), packageInfoProvider.get(), moshiProvider.get());
  }

  public static ApiCustomerSupportModule_ProvideApiCustomerSupportTypeFactory create(ApiCustomerSupportModule module, a_2<ApiCustomerSupportService> apiCustomerSupportServiceProvider, a_2<PackageInfo> packageInfoProvider, a_2<o> moshiProvider)
  {
    return new ApiCustomerSupportModule_ProvideApiCustomerSupportTypeFactory(module, apiCustomerSupportServiceProvider, packageInfoProvider, moshiProvider);
  }

  /**
   * Argument order follows the module method: service, package info, then moshi. The packageInfo
   * given here ends up in every ticket payload the result sends.
   */
  public static ApiCustomerSupportType proxyProvideApiCustomerSupportType(ApiCustomerSupportModule module, ApiCustomerSupportService service, PackageInfo info, o moshi)
  {
    return d.a(module.provideApiCustomerSupportType(service, info, moshi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
