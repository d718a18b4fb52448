package app.again.android;

import a.a.b_2;
import a.a.d;

import android.content.Context;

/**
 * Supplies the module's Context. It takes no providers, so the result depends only on the module
 * passed in.
 */
public final class OnceApplicationModule_ProvideContextFactory
    implements b_2<Context> {
  private final OnceApplicationModule module;

  public OnceApplicationModule_ProvideContextFactory(OnceApplicationModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideInstance(module);
  }

  public static Context provideInstance(OnceApplicationModule module) {
    return proxyProvideContext(module);
  }

  public static OnceApplicationModule_ProvideContextFactory create(OnceApplicationModule module) {
    return new OnceApplicationModule_ProvideContextFactory(module);
  }

  public static Context proxyProvideContext(OnceApplicationModule instance) {
    // A null module throws NullPointerException here at get() time, not in create().
    return d.a(
        instance.provideContext(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
