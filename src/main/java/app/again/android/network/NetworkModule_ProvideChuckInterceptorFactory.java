/*
 * Dagger factory that supplies a ChuckInterceptor by taking a Context from its provider and
 * passing it to NetworkModule.provideChuckInterceptor. get delegates to provideInstance.
 * proxyProvideChuckInterceptor turns a null result into an exception carrying the @Provides
 * message. Nothing is cached, so every get yields a new interceptor.
 */
package app.again.android.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.Context;

import com.readystatesoftware.chuck.ChuckInterceptor;

import javax.inject.Provider;

public final class NetworkModule_ProvideChuckInterceptorFactory implements Factory<ChuckInterceptor> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  public NetworkModule_ProvideChuckInterceptorFactory(
      NetworkModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ChuckInterceptor get() {
    return provideInstance(module, contextProvider);
  }

  public static ChuckInterceptor provideInstance(
      NetworkModule module, Provider<Context> contextProvider) {
    // The context is resolved on each get, not when the factory is created.
    return proxyProvideChuckInterceptor(module, contextProvider.get());
  }

  public static NetworkModule_ProvideChuckInterceptorFactory create(
      NetworkModule module, Provider<Context> contextProvider) {
    return new NetworkModule_ProvideChuckInterceptorFactory(module, contextProvider);
  }

  public static ChuckInterceptor proxyProvideChuckInterceptor(NetworkModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideChuckInterceptor(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
