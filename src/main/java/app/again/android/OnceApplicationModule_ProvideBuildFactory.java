package app.again.android;

import a.a.b_2;
import a.a.d;

import android.content.pm.PackageInfo;

import app.again.android.libs.Build;

import javax.a.a_2;

/**
 * Supplies the Build that the module makes from a PackageInfo. The PackageInfo is pulled from its
 * provider again on every get() and is never stored here.
 */
public final class OnceApplicationModule_ProvideBuildFactory
    implements b_2<Build> {
  private final OnceApplicationModule module;

  private final a_2<PackageInfo> packageInfoProvider;

  public OnceApplicationModule_ProvideBuildFactory(
      OnceApplicationModule module, a_2<PackageInfo> packageInfoProvider) {
    this.module = module;
    this.packageInfoProvider = packageInfoProvider;
  }

  @Override
  public Build get() {
    return provideInstance(module, packageInfoProvider);
  }

  public static Build provideInstance(
      OnceApplicationModule module, a_2<PackageInfo> packageInfoProvider) {
    // The constructor stores its arguments unchecked, so a null packageInfoProvider throws
    // NullPointerException here rather than at construction.
    return proxyProvideBuild(module, packageInfoProvider.get());
  }

  public static OnceApplicationModule_ProvideBuildFactory create(
      OnceApplicationModule module, a_2<PackageInfo> packageInfoProvider) {
    return new OnceApplicationModule_ProvideBuildFactory(module, packageInfoProvider);
  }

  public static Build proxyProvideBuild(OnceApplicationModule instance, PackageInfo packageInfo) {
    return d.a(
        instance.provideBuild(packageInfo),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
