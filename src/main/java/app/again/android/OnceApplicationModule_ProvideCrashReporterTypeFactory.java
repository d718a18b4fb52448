/*
 * Supplies a CrashReporterType straight from the module. get() and provideInstance both end in
 * proxyProvideCrashReporterType, which calls provideCrashReporterType and turns a null result into
 * a NullPointerException.
 */
package app.again.android;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.again.android.libs.crashreports.CrashReporterType;

public final class OnceApplicationModule_ProvideCrashReporterTypeFactory
    implements Factory<CrashReporterType> {
  private final OnceApplicationModule module;

  public OnceApplicationModule_ProvideCrashReporterTypeFactory(OnceApplicationModule module) {
    this.module = module;
  }

  @Override
  public CrashReporterType get() {
    return provideInstance(module);
  }

  public static CrashReporterType provideInstance(OnceApplicationModule module) {
    return proxyProvideCrashReporterType(module);
  }

  /**
   * create does the same as the constructor. It needs only the module, because this binding takes
   * no other dependencies, and it calls nothing on the module until get() runs.
   */
  public static OnceApplicationModule_ProvideCrashReporterTypeFactory create(
      OnceApplicationModule module) {
    return new OnceApplicationModule_ProvideCrashReporterTypeFactory(module);
  }

  public static CrashReporterType proxyProvideCrashReporterType(
      OnceApplicationModule instance) {
    return Preconditions.checkNotNull(
        instance.provideCrashReporterType(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
