/*
 * Supplies an OnceDBType by fetching a Context from its provider and passing it to
 * OnceApplicationModule.provideOnceDB. get() hands the stored module and provider to
 * provideInstance, which resolves the Context and calls proxyProvideOnceDB, where the result is
 * checked for null.
 */
package app.again.android;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.Context;

import app.again.android.libs.database.OnceDBType;

import javax.inject.Provider;

public final class OnceApplicationModule_ProvideOnceDBFactory implements Factory<OnceDBType> {
  private final OnceApplicationModule module;

  private final Provider<Context> contextProvider;

  public OnceApplicationModule_ProvideOnceDBFactory(OnceApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public OnceDBType get() {
    return provideInstance(module, contextProvider);
  }

  public static OnceDBType provideInstance(OnceApplicationModule module,
      Provider<Context> contextProvider) {
    // The Context is fetched here on every call rather than at construction, so create() does not
    // need a Context to be available yet.
    return proxyProvideOnceDB(module, contextProvider.get());
  }

  public static OnceApplicationModule_ProvideOnceDBFactory create(OnceApplicationModule module,
      Provider<Context> contextProvider) {
    return new OnceApplicationModule_ProvideOnceDBFactory(module, contextProvider);
  }

  public static OnceDBType proxyProvideOnceDB(OnceApplicationModule instance, Context context) {
    // A null database object stops here with a NullPointerException, so callers never receive
    // null.
    return Preconditions.checkNotNull(instance.provideOnceDB(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
