/*
 * Supplies a SharedPrefsUtils by fetching a Context from its provider and passing it to
 * OnceApplicationModule.provideSharedPrefsUtils. get() forwards to provideInstance, which resolves
 * the Context and calls proxyProvideSharedPrefsUtils, where a null result is rejected.
 */
package app.again.android;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.Context;

import app.again.android.libs.utils.SharedPrefsUtils;

import javax.inject.Provider;

public final class OnceApplicationModule_ProvideSharedPrefsUtilsFactory implements Factory<SharedPrefsUtils> {
  private final OnceApplicationModule module;

  private final Provider<Context> contextProvider;

  public OnceApplicationModule_ProvideSharedPrefsUtilsFactory(OnceApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPrefsUtils get() {
    return provideInstance(module, contextProvider);
  }

  public static SharedPrefsUtils provideInstance(OnceApplicationModule module,
      Provider<Context> contextProvider) {
    // The Context is resolved on every call, and because this factory holds no result, every get()
    // asks the module for a SharedPrefsUtils again.
    return proxyProvideSharedPrefsUtils(module, contextProvider.get());
  }

  public static OnceApplicationModule_ProvideSharedPrefsUtilsFactory create(
      OnceApplicationModule module, Provider<Context> contextProvider) {
    return new OnceApplicationModule_ProvideSharedPrefsUtilsFactory(module, contextProvider);
  }

  public static SharedPrefsUtils proxyProvideSharedPrefsUtils(OnceApplicationModule instance,
      Context context) {
    // Throws a NullPointerException with this message if the module returns null, so get() never
    // hands out null.
    return Preconditions.checkNotNull(instance.provideSharedPrefsUtils(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
