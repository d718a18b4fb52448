package app.again.android.network.webservices;

import a.a.b_2;
import a.a.d;

import app.again.android.libs.Build;
import app.again.android.libs.CurrentUserType;
import app.again.android.network.webservices.interceptors.ApiOnceRequestInterceptor;

import java.util.Locale;

import javax.a.a_2;

/**
 * Builds an ApiOnceRequestInterceptor through ApiOnceModule from the current user, build and
 * locale providers.
 */
public final class ApiOnceModule_ProvideApiOnceRequestInterceptorFactory implements b_2<ApiOnceRequestInterceptor> {
  private final ApiOnceModule module;

  private final a_2<CurrentUserType> currentUserProvider;

  private final a_2<Build> buildProvider;

  private final a_2<Locale> localeProvider;

  public ApiOnceModule_ProvideApiOnceRequestInterceptorFactory(ApiOnceModule module,
      a_2<CurrentUserType> currentUserProvider, a_2<Build> buildProvider,
      a_2<Locale> localeProvider) {
    this.module = module;
    this.currentUserProvider = currentUserProvider;
    this.buildProvider = buildProvider;
    this.localeProvider = localeProvider;
  }

  /**
   * Nothing is cached here: every get() reads all three providers again and calls the module
   * again.
   */
  @Override
  public final ApiOnceRequestInterceptor get() {
    return provideInstance(module, currentUserProvider, buildProvider, localeProvider);
  }

  public static ApiOnceRequestInterceptor provideInstance(ApiOnceModule module,
      a_2<CurrentUserType> currentUserProvider, a_2<Build> buildProvider,
      a_2<Locale> localeProvider) {
    // Java evaluates arguments left to right, so the user provider is read first, then build, then
    // locale.
    return proxyProvideApiOnceRequestInterceptor(module, currentUserProvider.get(), buildProvider.get(), localeProvider.get());
  }

  public static ApiOnceModule_ProvideApiOnceRequestInterceptorFactory create(ApiOnceModule module,
      a_2<CurrentUserType> currentUserProvider, a_2<Build> buildProvider,
      a_2<Locale> localeProvider) {
    return new ApiOnceModule_ProvideApiOnceRequestInterceptorFactory(module, currentUserProvider, buildProvider, localeProvider);
  }

  public static ApiOnceRequestInterceptor proxyProvideApiOnceRequestInterceptor(
      ApiOnceModule instance, CurrentUserType currentUser, Build build, Locale locale) {
    // The module's result is passed on with a message stating that a non-@Nullable @Provides
    // method may not return null.
    return d.a(instance.provideApiOnceRequestInterceptor(currentUser, build, locale), "Cannot return null from a non-@Nullable @Provides method");
  }
}
