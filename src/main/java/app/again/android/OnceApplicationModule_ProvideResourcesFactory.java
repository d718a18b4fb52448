package app.again.android;

import a.a.b_2;
import a.a.d;

import android.content.Context;
import android.content.res.Resources;

import javax.a.a_2;

/**
 * Supplies Resources from provideResources, using the Context read on each get(). Nothing is
 * cached.
 */
public final class OnceApplicationModule_ProvideResourcesFactory implements b_2<Resources> {
  private final OnceApplicationModule module;

  private final a_2<Context> contextProvider;

  public OnceApplicationModule_ProvideResourcesFactory(OnceApplicationModule module,
      a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Resources get() {
    return provideInstance(module, contextProvider);
  }

  public static Resources provideInstance(OnceApplicationModule module,
      a_2<Context> contextProvider) {
    return proxyProvideResources(module, contextProvider.get());
  }

  public static OnceApplicationModule_ProvideResourcesFactory create(OnceApplicationModule module,
      a_2<Context> contextProvider) {
    return new OnceApplicationModule_ProvideResourcesFactory(module, contextProvider);
  }

  /**
   * The module's return value goes through d.a with the null-return message.
   */
  public static Resources proxyProvideResources(OnceApplicationModule instance, Context context) {
    return d.a(instance.provideResources(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
