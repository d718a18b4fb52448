/*
 * Adapts the module's provideBillingType to Dagger's Factory<BillingType>. get() goes through
 * provideInstance, which resolves each of the six providers and passes the values to
 * proxyProvideBillingType, which calls the module and rejects a null result. The factory keeps no
 * BillingType, so whether callers share one depends on how the graph wraps this factory, not on
 * this class.
 */
package app.again.android;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.Context;

import app.again.android.libs.CurrentUserType;
import app.again.android.libs.analytics.Analytics;
import app.again.android.libs.payment.BillingType;
import app.again.android.libs.payment.CurrentPricesType;
import app.again.android.network.webservices.ApiOnceType;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Builds BillingType from the context, the current user, the prices, the API, analytics and the
 * scheduler. Each get() reads every provider again and calls the module.
 */
public final class OnceApplicationModule_ProvideBillingTypeFactory
    implements Factory<BillingType> {
  private final OnceApplicationModule module;

  /**
   * Providers are held unresolved, so building the factory builds none of the billing
   * dependencies; they are built only when get() runs.
   */
  private final Provider<Context> contextProvider;

  private final Provider<CurrentUserType> currentUserProvider;

  private final Provider<CurrentPricesType> currentPricesProvider;

  private final Provider<ApiOnceType> apiOnceProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<Scheduler> schedulerProvider;

  /**
   * No argument is checked here; a null provider fails only when get() calls it.
   */
  public OnceApplicationModule_ProvideBillingTypeFactory(
      OnceApplicationModule module,
      Provider<Context> contextProvider,
      Provider<CurrentUserType> currentUserProvider,
      Provider<CurrentPricesType> currentPricesProvider,
      Provider<ApiOnceType> apiOnceProvider,
      Provider<Analytics> analyticsProvider,
      Provider<Scheduler> schedulerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.currentUserProvider = currentUserProvider;
    this.currentPricesProvider = currentPricesProvider;
    this.apiOnceProvider = apiOnceProvider;
    this.analyticsProvider = analyticsProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public BillingType get() {
    return provideInstance(
        module,
        contextProvider,
        currentUserProvider,
        currentPricesProvider,
        apiOnceProvider,
        analyticsProvider,
        schedulerProvider);
  }

  public static BillingType provideInstance(
      OnceApplicationModule module,
      Provider<Context> contextProvider,
      Provider<CurrentUserType> currentUserProvider,
      Provider<CurrentPricesType> currentPricesProvider,
      Provider<ApiOnceType> apiOnceProvider,
      Provider<Analytics> analyticsProvider,
      Provider<Scheduler> schedulerProvider) {
    // Java evaluates these get() calls left to right, so a failing provider stops the rest: if the
    // API provider throws, context, user and prices are already built while analytics and
    // scheduler are not, and the module is never called.
    return proxyProvideBillingType(
        module,
        contextProvider.get(),
        currentUserProvider.get(),
        currentPricesProvider.get(),
        apiOnceProvider.get(),
        analyticsProvider.get(),
        schedulerProvider.get());
  }

  /**
   * Same result as the constructor; the providers are stored, not called.
   */
  public static OnceApplicationModule_ProvideBillingTypeFactory create(
      OnceApplicationModule module,
      Provider<Context> contextProvider,
      Provider<CurrentUserType> currentUserProvider,
      Provider<CurrentPricesType> currentPricesProvider,
      Provider<ApiOnceType> apiOnceProvider,
      Provider<Analytics> analyticsProvider,
      Provider<Scheduler> schedulerProvider) {
    return new OnceApplicationModule_ProvideBillingTypeFactory(
        module,
        contextProvider,
        currentUserProvider,
        currentPricesProvider,
        apiOnceProvider,
        analyticsProvider,
        schedulerProvider);
  }

  /**
   * Callers that already hold resolved values can use this to skip the providers; a null from the
   * module throws NullPointerException with the message below.
   */
  public static BillingType proxyProvideBillingType(
      OnceApplicationModule instance,
      Context context,
      CurrentUserType currentUser,
      CurrentPricesType currentPrices,
      ApiOnceType apiOnce,
      Analytics analytics,
      Scheduler scheduler) {
    return Preconditions.checkNotNull(
        instance.provideBillingType(
            context, currentUser, currentPrices, apiOnce, analytics, scheduler),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
