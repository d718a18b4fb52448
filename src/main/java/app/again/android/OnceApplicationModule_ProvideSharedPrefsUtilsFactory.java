package app.again.android;

import a.a.b_2;
import a.a.d;

import android.content.Context;

import app.again.android.libs.utils.SharedPrefsUtils;

import javax.a.a_2;

/**
 * Supplies SharedPrefsUtils built by provideSharedPrefsUtils from a Context. Unlike the
 * SharedPreferences factory, it reads a Context provider, does so on every get(), and keeps no
 * instance between calls.
 */
public final class OnceApplicationModule_ProvideSharedPrefsUtilsFactory implements b_2<SharedPrefsUtils> {
  private final OnceApplicationModule module;

  private final a_2<Context> contextProvider;

  public OnceApplicationModule_ProvideSharedPrefsUtilsFactory(OnceApplicationModule module,
      a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPrefsUtils get() {
    return provideInstance(module, contextProvider);
  }

  public static SharedPrefsUtils provideInstance(OnceApplicationModule module,
      a_2<Context> contextProvider) {
    return proxyProvideSharedPrefsUtils(module, contextProvider.get());
  }

  public static OnceApplicationModule_ProvideSharedPrefsUtilsFactory create(
      OnceApplicationModule module, a_2<Context> contextProvider) {
    return new OnceApplicationModule_ProvideSharedPrefsUtilsFactory(module, contextProvider);
  }

  public static SharedPrefsUtils proxyProvideSharedPrefsUtils(OnceApplicationModule instance,
      Context context) {
    return d.a(instance.provideSharedPrefsUtils(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
