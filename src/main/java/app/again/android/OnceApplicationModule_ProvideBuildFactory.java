/*
 * Supplies a Build to the dependency graph. get() resolves the PackageInfo provider, passes that
 * value to the module's provideBuild, and rejects a null result with a NullPointerException. The
 * static provideInstance and proxyProvideBuild let callers take the same path without holding a
 * factory instance.
 */
package app.again.android;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.pm.PackageInfo;

import app.again.android.libs.Build;

import javax.inject.Provider;

public final class OnceApplicationModule_ProvideBuildFactory
    implements Factory<Build> {
  private final OnceApplicationModule module;

  private final Provider<PackageInfo> packageInfoProvider;

  public OnceApplicationModule_ProvideBuildFactory(
      OnceApplicationModule module, Provider<PackageInfo> packageInfoProvider) {
    this.module = module;
    this.packageInfoProvider = packageInfoProvider;
  }

  @Override
  public Build get() {
    return provideInstance(module, packageInfoProvider);
  }

  public static Build provideInstance(
      OnceApplicationModule module, Provider<PackageInfo> packageInfoProvider) {
    return proxyProvideBuild(module, packageInfoProvider.get());
  }

  public static OnceApplicationModule_ProvideBuildFactory create(
      OnceApplicationModule module, Provider<PackageInfo> packageInfoProvider) {
    return new OnceApplicationModule_ProvideBuildFactory(module, packageInfoProvider);
  }

  /**
   * Nothing is cached, so each call reaches provideBuild again. A null from it fails with the
   * stated message instead of being returned.
   */
  public static Build proxyProvideBuild(OnceApplicationModule instance, PackageInfo packageInfo) {
    return Preconditions.checkNotNull(
        instance.provideBuild(packageInfo),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
