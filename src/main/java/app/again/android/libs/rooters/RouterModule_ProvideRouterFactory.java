/*
 * Wraps RouterModule.provideRouter as a Factory: get() pulls an Analytics and a
 * CurrentAppConfigType from their providers, passes both to the module and returns the resulting
 * Router, failing on a null result. The static create and provideInstance methods let callers
 * build the factory, or produce a Router, without keeping an instance.
 */
package app.again.android.libs.rooters;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.again.android.libs.CurrentAppConfigType;
import app.again.android.libs.analytics.Analytics;

import javax.inject.Provider;

public final class RouterModule_ProvideRouterFactory implements Factory<Router> {
  private final RouterModule module;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<CurrentAppConfigType> currentAppConfigProvider;

  public RouterModule_ProvideRouterFactory(
      RouterModule module,
      Provider<Analytics> analyticsProvider,
      Provider<CurrentAppConfigType> currentAppConfigProvider) {
    this.module = module;
    this.analyticsProvider = analyticsProvider;
    this.currentAppConfigProvider = currentAppConfigProvider;
  }

  @Override
  public final Router get() {
    // Both providers are asked again on every call, and this factory keeps no Router between
    // calls.
    return provideInstance(module, analyticsProvider, currentAppConfigProvider);
  }

  public static Router provideInstance(
      RouterModule module,
      Provider<Analytics> analyticsProvider,
      Provider<CurrentAppConfigType> currentAppConfigProvider) {
    // Java evaluates arguments left to right, so analytics is resolved before the config, and a
    // throwing analytics provider stops the config from being read.
    return proxyProvideRouter(module, analyticsProvider.get(), currentAppConfigProvider.get());
  }

  public static RouterModule_ProvideRouterFactory create(
      RouterModule module,
      Provider<Analytics> analyticsProvider,
      Provider<CurrentAppConfigType> currentAppConfigProvider) {
    return new RouterModule_ProvideRouterFactory(module, analyticsProvider, currentAppConfigProvider);
  }

  public static Router proxyProvideRouter(
      RouterModule instance, Analytics analytics, CurrentAppConfigType currentAppConfig) {
    // Returns the Router unchanged when it is non-null; otherwise it throws a NullPointerException
    // carrying this message.
    return Preconditions.checkNotNull(
        instance.provideRouter(analytics, currentAppConfig),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
