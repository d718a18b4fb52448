/*
 * Supplies Resources by fetching a Context from its provider and passing it to
 * OnceApplicationModule.provideResources. get() forwards to provideInstance, which resolves the
 * Context and calls proxyProvideResources, where the result is checked for null.
 */
package app.again.android;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.Context;
import android.content.res.Resources;

import javax.inject.Provider;

public final class OnceApplicationModule_ProvideResourcesFactory implements Factory<Resources> {
  private final OnceApplicationModule module;

  private final Provider<Context> contextProvider;

  public OnceApplicationModule_ProvideResourcesFactory(OnceApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Resources get() {
    return provideInstance(module, contextProvider);
  }

  public static Resources provideInstance(OnceApplicationModule module,
      Provider<Context> contextProvider) {
    // The Context is requested on each call rather than stored, so no Context is needed when the
    // factory is created.
    return proxyProvideResources(module, contextProvider.get());
  }

  public static OnceApplicationModule_ProvideResourcesFactory create(OnceApplicationModule module,
      Provider<Context> contextProvider) {
    return new OnceApplicationModule_ProvideResourcesFactory(module, contextProvider);
  }

  public static Resources proxyProvideResources(OnceApplicationModule instance, Context context) {
    // Throws a NullPointerException with this message when the module yields null Resources.
    return Preconditions.checkNotNull(instance.provideResources(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
