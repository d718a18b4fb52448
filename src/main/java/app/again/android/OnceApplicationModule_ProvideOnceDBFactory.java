package app.again.android;

import a.a.b_2;
import a.a.d;

import android.content.Context;

import app.again.android.libs.database.OnceDBType;

import javax.a.a_2;

/**
 * Supplies OnceDBType from provideOnceDB and reads the Context provider on every get(). This class
 * keeps no database instance between calls.
 */
public final class OnceApplicationModule_ProvideOnceDBFactory implements b_2<OnceDBType> {
  private final OnceApplicationModule module;

  private final a_2<Context> contextProvider;

  /**
   * Only stores the provider. The Context is not requested until get() runs.
   */
  public OnceApplicationModule_ProvideOnceDBFactory(OnceApplicationModule module,
      a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public OnceDBType get() {
    return provideInstance(module, contextProvider);
  }

  public static OnceDBType provideInstance(OnceApplicationModule module,
      a_2<Context> contextProvider) {
    return proxyProvideOnceDB(module, contextProvider.get());
  }

  public static OnceApplicationModule_ProvideOnceDBFactory create(OnceApplicationModule module,
      a_2<Context> contextProvider) {
    return new OnceApplicationModule_ProvideOnceDBFactory(module, contextProvider);
  }

  public static OnceDBType proxyProvideOnceDB(OnceApplicationModule instance, Context context) {
    return d.a(instance.provideOnceDB(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
