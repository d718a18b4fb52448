/*
 * Supplies a PassOrLikeHandlingHelper by resolving an OnceDBType and passing it to
 * OnceApplicationModule.providePassOrLikeHandlingSingleton. get() forwards to provideInstance,
 * which fetches the database and calls the static proxy method, where a null result is rejected.
 * This factory keeps no instance between calls, so every get() resolves the database and calls the
 * module again.
 */
package app.again.android;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.again.android.libs.database.OnceDBType;
import app.again.android.network.PassOrLikeHandlingHelper;

import javax.inject.Provider;

public final class OnceApplicationModule_ProvidePassOrLikeHandlingSingletonFactory implements Factory<PassOrLikeHandlingHelper> {
  private final OnceApplicationModule module;

  private final Provider<OnceDBType> onceDBProvider;

  public OnceApplicationModule_ProvidePassOrLikeHandlingSingletonFactory(
      OnceApplicationModule module, Provider<OnceDBType> onceDBProvider) {
    this.module = module;
    this.onceDBProvider = onceDBProvider;
  }

  @Override
  public PassOrLikeHandlingHelper get() {
    return provideInstance(module, onceDBProvider);
  }

  public static PassOrLikeHandlingHelper provideInstance(OnceApplicationModule module,
      Provider<OnceDBType> onceDBProvider) {
    // The OnceDBType comes from its own provider at call time, so this helper receives whatever
    // that binding yields at that moment.
    return proxyProvidePassOrLikeHandlingSingleton(module, onceDBProvider.get());
  }

  public static OnceApplicationModule_ProvidePassOrLikeHandlingSingletonFactory create(
      OnceApplicationModule module, Provider<OnceDBType> onceDBProvider) {
    return new OnceApplicationModule_ProvidePassOrLikeHandlingSingletonFactory(module, onceDBProvider);
  }

  public static PassOrLikeHandlingHelper proxyProvidePassOrLikeHandlingSingleton(
      OnceApplicationModule instance, OnceDBType onceDB) {
    // A null helper from the module becomes a NullPointerException carrying this message, so get()
    // never returns null.
    return Preconditions.checkNotNull(instance.providePassOrLikeHandlingSingleton(onceDB), "Cannot return null from a non-@Nullable @Provides method");
  }
}
