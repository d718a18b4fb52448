/*
 * Supplies SharedPreferences by chaining from get() to provideInstance to
 * proxyProvideSharedPreferences, which calls OnceApplicationModule.provideSharedPreferences and
 * needs no provider.
 */
package app.again.android;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.SharedPreferences;

public final class OnceApplicationModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final OnceApplicationModule module;

  public OnceApplicationModule_ProvideSharedPreferencesFactory(OnceApplicationModule module) {
    this.module = module;
  }

  @Override
  public SharedPreferences get() {
    return provideInstance(module);
  }

  public static SharedPreferences provideInstance(OnceApplicationModule module) {
    return proxyProvideSharedPreferences(module);
  }

  public static OnceApplicationModule_ProvideSharedPreferencesFactory create(
      OnceApplicationModule module) {
    return new OnceApplicationModule_ProvideSharedPreferencesFactory(module);
  }

  public static SharedPreferences proxyProvideSharedPreferences(OnceApplicationModule instance) {
    // The module method takes no arguments here, so any Context it uses must come from the module
    // itself; a null result raises a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideSharedPreferences(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
