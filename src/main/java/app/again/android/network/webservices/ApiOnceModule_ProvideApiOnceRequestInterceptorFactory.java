/*
 * Supplies the dependency graph with an ApiOnceRequestInterceptor built from a current user, a
 * Build and a Locale, which it hands to ApiOnceModule.provideApiOnceRequestInterceptor. get() goes
 * through provideInstance, which resolves the three providers, and then through the proxy method,
 * which calls the module and rejects a null result. The factory stores only the module and the
 * providers and never keeps an interceptor it has built.
 */
package app.again.android.network.webservices;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.again.android.libs.Build;
import app.again.android.libs.CurrentUserType;
import app.again.android.network.webservices.interceptors.ApiOnceRequestInterceptor;

import java.util.Locale;

import javax.inject.Provider;

public final class ApiOnceModule_ProvideApiOnceRequestInterceptorFactory implements Factory<ApiOnceRequestInterceptor> {
  private final ApiOnceModule module;

  private final Provider<CurrentUserType> currentUserProvider;

  private final Provider<Build> buildProvider;

  private final Provider<Locale> localeProvider;

  public ApiOnceModule_ProvideApiOnceRequestInterceptorFactory(ApiOnceModule module,
      Provider<CurrentUserType> currentUserProvider, Provider<Build> buildProvider,
      Provider<Locale> localeProvider) {
    this.module = module;
    this.currentUserProvider = currentUserProvider;
    this.buildProvider = buildProvider;
    this.localeProvider = localeProvider;
  }

  @Override
  public final ApiOnceRequestInterceptor get() {
    return provideInstance(module, currentUserProvider, buildProvider, localeProvider);
  }

  public static ApiOnceRequestInterceptor provideInstance(ApiOnceModule module,
      Provider<CurrentUserType> currentUserProvider, Provider<Build> buildProvider,
      Provider<Locale> localeProvider) {
    // Java evaluates arguments left to right, so the current user is resolved first, then the
    // build, then the locale. Every call resolves all three again before the module runs.
    return proxyProvideApiOnceRequestInterceptor(module, currentUserProvider.get(), buildProvider.get(), localeProvider.get());
  }

  public static ApiOnceModule_ProvideApiOnceRequestInterceptorFactory create(ApiOnceModule module,
      Provider<CurrentUserType> currentUserProvider, Provider<Build> buildProvider,
      Provider<Locale> localeProvider) {
    return new ApiOnceModule_ProvideApiOnceRequestInterceptorFactory(module, currentUserProvider, buildProvider, localeProvider);
  }

  public static ApiOnceRequestInterceptor proxyProvideApiOnceRequestInterceptor(
      ApiOnceModule instance, CurrentUserType currentUser, Build build, Locale locale) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message, so
    // injected classes never receive a null interceptor.
    return Preconditions.checkNotNull(instance.provideApiOnceRequestInterceptor(currentUser, build, locale), "Cannot return null from a non-@Nullable @Provides method");
  }
}
