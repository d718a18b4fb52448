/*
 * Supplies the Context from the module itself, with no other dependencies. get() calls
 * provideContext on the stored module and throws a NullPointerException if that returns null.
 */
package app.again.android;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.Context;

public final class OnceApplicationModule_ProvideContextFactory
    implements Factory<Context> {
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

  /**
   * With no inputs, the result depends only on what provideContext returns on each call, since
   * nothing is kept here.
   */
  public static Context proxyProvideContext(OnceApplicationModule instance) {
    return Preconditions.checkNotNull(
        instance.provideContext(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
