/*
 * Supplies an RxJava Scheduler by chaining from get() to provideInstance to proxyProvideScheduler,
 * which calls OnceApplicationModule.provideScheduler with no other dependencies.
 */
package app.again.android;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class OnceApplicationModule_ProvideSchedulerFactory implements Factory<Scheduler> {
  private final OnceApplicationModule module;

  public OnceApplicationModule_ProvideSchedulerFactory(OnceApplicationModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    return provideInstance(module);
  }

  public static Scheduler provideInstance(OnceApplicationModule module) {
    return proxyProvideScheduler(module);
  }

  public static OnceApplicationModule_ProvideSchedulerFactory create(OnceApplicationModule module) {
    return new OnceApplicationModule_ProvideSchedulerFactory(module);
  }

  public static Scheduler proxyProvideScheduler(OnceApplicationModule instance) {
    // A null Scheduler becomes a NullPointerException with this message; nothing is cached, so
    // every get() calls the module again.
    return Preconditions.checkNotNull(instance.provideScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
