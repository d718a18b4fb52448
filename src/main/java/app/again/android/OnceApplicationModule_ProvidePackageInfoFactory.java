/*
 * Supplies a PackageInfo by fetching an Application from its provider and passing it to
 * OnceApplicationModule.providePackageInfo. get() forwards to provideInstance, which resolves the
 * Application and calls proxyProvidePackageInfo, where a null result is rejected.
 */
package app.again.android;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.app.Application;
import android.content.pm.PackageInfo;

import javax.inject.Provider;

public final class OnceApplicationModule_ProvidePackageInfoFactory implements Factory<PackageInfo> {
  private final OnceApplicationModule module;

  private final Provider<Application> applicationProvider;

  /**
   * Only stores the module and the provider; the Application is not requested until get() runs.
   */
  public OnceApplicationModule_ProvidePackageInfoFactory(OnceApplicationModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PackageInfo get() {
    return provideInstance(module, applicationProvider);
  }

  public static PackageInfo provideInstance(OnceApplicationModule module,
      Provider<Application> applicationProvider) {
    // The Application is resolved once per get() call, and the PackageInfo is rebuilt each time
    // because this factory keeps nothing.
    return proxyProvidePackageInfo(module, applicationProvider.get());
  }

  public static OnceApplicationModule_ProvidePackageInfoFactory create(
      OnceApplicationModule module, Provider<Application> applicationProvider) {
    return new OnceApplicationModule_ProvidePackageInfoFactory(module, applicationProvider);
  }

  public static PackageInfo proxyProvidePackageInfo(OnceApplicationModule instance,
      Application application) {
    // Throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.providePackageInfo(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
