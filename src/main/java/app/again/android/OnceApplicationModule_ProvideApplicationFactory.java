/*
 * Supplies the graph's Application from OnceApplicationModule.provideApplication, calling the
 * module on every get() with no caching.
 */
package app.again.android;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.app.Application;

/**
 * Supplies the module's Application. It takes no providers, so the result depends only on the
 * module passed in.
 */
public final class OnceApplicationModule_ProvideApplicationFactory
    implements Factory<Application> {
  private final OnceApplicationModule module;

  public OnceApplicationModule_ProvideApplicationFactory(OnceApplicationModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    return provideInstance(module);
  }

  public static Application provideInstance(OnceApplicationModule module) {
    return proxyProvideApplication(module);
  }

  public static OnceApplicationModule_ProvideApplicationFactory create(
      OnceApplicationModule module) {
    return new OnceApplicationModule_ProvideApplicationFactory(module);
  }

  /**
   * Every path, get and provideInstance included, ends here, so a null from the module always
   * throws NullPointerException with this message rather than reaching an injected field.
   */
  public static Application proxyProvideApplication(OnceApplicationModule instance) {
    return Preconditions.checkNotNull(
        instance.provideApplication(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
