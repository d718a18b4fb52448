package app.again.android;

import a.a.b_2;
import a.a.d;

import android.app.Application;
import android.content.pm.PackageInfo;

import javax.a.a_2;

/**
 * Supplies PackageInfo from providePackageInfo, passing the Application read from
 * applicationProvider. Every get() asks the module again, so whatever work providePackageInfo does
 * is repeated on each call.
 */
public final class OnceApplicationModule_ProvidePackageInfoFactory implements b_2<PackageInfo> {
  private final OnceApplicationModule module;

  private final a_2<Application> applicationProvider;

  public OnceApplicationModule_ProvidePackageInfoFactory(OnceApplicationModule module,
      a_2<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PackageInfo get() {
    return provideInstance(module, applicationProvider);
  }

  public static PackageInfo provideInstance(OnceApplicationModule module,
      a_2<Application> applicationProvider) {
    return proxyProvidePackageInfo(module, applicationProvider.get());
  }

  public static OnceApplicationModule_ProvidePackageInfoFactory create(
      OnceApplicationModule module, a_2<Application> applicationProvider) {
    return new OnceApplicationModule_ProvidePackageInfoFactory(module, applicationProvider);
  }

  /**
   * The module's result passes through d.a with the null-return message before it reaches callers.
   */
  public static PackageInfo proxyProvidePackageInfo(OnceApplicationModule instance,
      Application application) {
    return d.a(instance.providePackageInfo(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
