package app.again.android;

import a.a.b_2;
import a.a.d;

import io.reactivex.r;

/**
 * Supplies the r value from provideScheduler, which takes no inputs. Each get() calls the module
 * again.
 */
public final class OnceApplicationModule_ProvideSchedulerFactory implements b_2<r> {
  private final OnceApplicationModule module;

  public OnceApplicationModule_ProvideSchedulerFactory(OnceApplicationModule module) {
    this.module = module;
  }

  @Override
  public r get() {
    return provideInstance(module);
  }

  public static r provideInstance(OnceApplicationModule module) {
    return proxyProvideScheduler(module);
  }

  public static OnceApplicationModule_ProvideSchedulerFactory create(OnceApplicationModule module) {
    return new OnceApplicationModule_ProvideSchedulerFactory(module);
  }

  public static r proxyProvideScheduler(OnceApplicationModule instance) {
    return d.a(instance.provideScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
