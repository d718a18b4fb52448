/*
 * Supplies a Locale through a straight chain from get() to provideInstance to proxyProvideLocale,
 * ending in OnceApplicationModule.provideLocale, with no other dependencies.
 */
package app.again.android;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Locale;

public final class OnceApplicationModule_ProvideLocaleFactory implements Factory<Locale> {
  private final OnceApplicationModule module;

  public OnceApplicationModule_ProvideLocaleFactory(OnceApplicationModule module) {
    this.module = module;
  }

  @Override
  public Locale get() {
    return provideInstance(module);
  }

  public static Locale provideInstance(OnceApplicationModule module) {
    return proxyProvideLocale(module);
  }

  public static OnceApplicationModule_ProvideLocaleFactory create(OnceApplicationModule module) {
    return new OnceApplicationModule_ProvideLocaleFactory(module);
  }

  public static Locale proxyProvideLocale(OnceApplicationModule instance) {
    // A null Locale from the module raises a NullPointerException with this message instead of
    // reaching the caller; nothing is cached, so every get() calls the module again.
    return Preconditions.checkNotNull(instance.provideLocale(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
