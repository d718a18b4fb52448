/*
 * Assembles an Environment from nineteen dependencies, each drawn from its own provider. get()
 * passes the module and all nineteen stored providers to provideInstance, which resolves them one
 * by one and hands the values to proxyProvideEnvironment. That method calls the module's
 * provideEnvironment and throws a NullPointerException if it returns null. The constructor, create
 * and the three static methods all list the dependencies in one fixed order. Nothing is cached
 * between calls, so every get() asks every provider again and builds a new call into the module.
 */
package app.again.android;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.again.android.libs.CurrentAppConfigType;
import app.again.android.libs.CurrentLoginSignupType;
import app.again.android.libs.CurrentUserType;
import app.again.android.libs.Environment;
import app.again.android.libs.EventStoreType;
import app.again.android.libs.analytics.Analytics;
import app.again.android.libs.crashreports.CrashReporterType;
import app.again.android.libs.database.OnceDBType;
import app.again.android.libs.payment.BillingType;
import app.again.android.libs.payment.CurrentPricesType;
import app.again.android.libs.rooters.Router;
import app.again.android.libs.rx.bus.RxEventUIBus;
import app.again.android.libs.utils.SharedPrefsUtils;
import app.again.android.network.PassOrLikeHandlingHelper;
import app.again.android.network.push.BatchPushNotificationType;
import app.again.android.network.webservices.ApiCustomerSupportType;
import app.again.android.network.webservices.ApiOnceType;
import app.again.android.network.websocket.ChatHelper;

import io.reactivex.Scheduler;

import java.util.Locale;

import javax.inject.Provider;

public final class OnceApplicationModule_ProvideEnvironmentFactory
    implements Factory<Environment> {
  /**
   * The module receives the final call. Every other field is a provider whose value is taken only
   * when get() or provideInstance runs.
   */
  private final OnceApplicationModule module;

  private final Provider<CurrentUserType> currentUserProvider;

  private final Provider<CurrentLoginSignupType> currentLoginSignupProvider;

  private final Provider<ApiOnceType> apiOnceProvider;

  private final Provider<ApiCustomerSupportType> apiCustomerSupportProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<CrashReporterType> crashReporterProvider;

  private final Provider<SharedPrefsUtils> sharedPrefsUtilsProvider;

  private final Provider<BillingType> billingProvider;

  private final Provider<OnceDBType> onceDBProvider;

  private final Provider<CurrentPricesType> currentPricesProvider;

  private final Provider<CurrentAppConfigType> currentAppConfigProvider;

  private final Provider<EventStoreType> eventStoreProvider;

  /**
   * Locale comes from a provider like the rest, so the Environment gets whatever Locale that
   * provider returns when get() runs, not one fixed when the factory is built.
   */
  private final Provider<Locale> localeProvider;

  /**
   * Which Scheduler arrives is decided by the provider passed in, not here. This factory only
   * forwards it.
   */
  private final Provider<Scheduler> schedulerProvider;

  private final Provider<RxEventUIBus> rxEventUIBusProvider;

  /**
   * The ChatHelper provider passed in may be the ChatHelper factory from this package or any other
   * Provider of that type; the choice is made by whoever calls the constructor or create.
   */
  private final Provider<ChatHelper> chatHelperProvider;

  private final Provider<Router> routerProvider;

  /**
   * This is held as a plain Provider despite its name. Whether it returns one shared instance
   * depends on the provider given, since this factory does nothing to keep one.
   */
  private final Provider<PassOrLikeHandlingHelper> passOrLikeHandlingSingletonProvider;

  /**
   * This is last in every parameter list, so it is asked only after all eighteen other providers
   * have returned.
   */
  private final Provider<BatchPushNotificationType> batchPushNotificationProvider;

  /**
   * Stores the nineteen providers without calling any of them, so building the factory has no
   * effect on the dependencies. The parameter order must match the field list and every static
   * method.
   */
  public OnceApplicationModule_ProvideEnvironmentFactory(
      OnceApplicationModule module,
      Provider<CurrentUserType> currentUserProvider,
      Provider<CurrentLoginSignupType> currentLoginSignupProvider,
      Provider<ApiOnceType> apiOnceProvider,
      Provider<ApiCustomerSupportType> apiCustomerSupportProvider,
      Provider<Analytics> analyticsProvider,
      Provider<CrashReporterType> crashReporterProvider,
      Provider<SharedPrefsUtils> sharedPrefsUtilsProvider,
      Provider<BillingType> billingProvider,
      Provider<OnceDBType> onceDBProvider,
      Provider<CurrentPricesType> currentPricesProvider,
      Provider<CurrentAppConfigType> currentAppConfigProvider,
      Provider<EventStoreType> eventStoreProvider,
      Provider<Locale> localeProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<RxEventUIBus> rxEventUIBusProvider,
      Provider<ChatHelper> chatHelperProvider,
      Provider<Router> routerProvider,
      Provider<PassOrLikeHandlingHelper> passOrLikeHandlingSingletonProvider,
      Provider<BatchPushNotificationType> batchPushNotificationProvider) {
    this.module = module;
    this.currentUserProvider = currentUserProvider;
    this.currentLoginSignupProvider = currentLoginSignupProvider;
    this.apiOnceProvider = apiOnceProvider;
    this.apiCustomerSupportProvider = apiCustomerSupportProvider;
    this.analyticsProvider = analyticsProvider;
    this.crashReporterProvider = crashReporterProvider;
    this.sharedPrefsUtilsProvider = sharedPrefsUtilsProvider;
    this.billingProvider = billingProvider;
    this.onceDBProvider = onceDBProvider;
    this.currentPricesProvider = currentPricesProvider;
    this.currentAppConfigProvider = currentAppConfigProvider;
    this.eventStoreProvider = eventStoreProvider;
    this.localeProvider = localeProvider;
    this.schedulerProvider = schedulerProvider;
    this.rxEventUIBusProvider = rxEventUIBusProvider;
    this.chatHelperProvider = chatHelperProvider;
    this.routerProvider = routerProvider;
    this.passOrLikeHandlingSingletonProvider = passOrLikeHandlingSingletonProvider;
    this.batchPushNotificationProvider = batchPushNotificationProvider;
  }

  /**
   * Each call rebuilds the Environment from scratch: nineteen provider get() calls, then one
   * provideEnvironment call, with no result kept on the factory.
   */
  @Override
  public Environment get() {
    return provideInstance(
        module,
        currentUserProvider,
        currentLoginSignupProvider,
        apiOnceProvider,
        apiCustomerSupportProvider,
        analyticsProvider,
        crashReporterProvider,
        sharedPrefsUtilsProvider,
        billingProvider,
        onceDBProvider,
        currentPricesProvider,
        currentAppConfigProvider,
        eventStoreProvider,
        localeProvider,
        schedulerProvider,
        rxEventUIBusProvider,
        chatHelperProvider,
        routerProvider,
        passOrLikeHandlingSingletonProvider,
        batchPushNotificationProvider);
  }

  /**
   * This method is static, so code holding the module and providers can build an Environment
   * without constructing this factory. The result matches calling get() on a factory made from the
   * same arguments.
   */
  public static Environment provideInstance(
      OnceApplicationModule module,
      Provider<CurrentUserType> currentUserProvider,
      Provider<CurrentLoginSignupType> currentLoginSignupProvider,
      Provider<ApiOnceType> apiOnceProvider,
      Provider<ApiCustomerSupportType> apiCustomerSupportProvider,
      Provider<Analytics> analyticsProvider,
      Provider<CrashReporterType> crashReporterProvider,
      Provider<SharedPrefsUtils> sharedPrefsUtilsProvider,
      Provider<BillingType> billingProvider,
      Provider<OnceDBType> onceDBProvider,
      Provider<CurrentPricesType> currentPricesProvider,
      Provider<CurrentAppConfigType> currentAppConfigProvider,
      Provider<EventStoreType> eventStoreProvider,
      Provider<Locale> localeProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<RxEventUIBus> rxEventUIBusProvider,
      Provider<ChatHelper> chatHelperProvider,
      Provider<Router> routerProvider,
      Provider<PassOrLikeHandlingHelper> passOrLikeHandlingSingletonProvider,
      Provider<BatchPushNotificationType> batchPushNotificationProvider) {
    // Java evaluates these arguments left to right, so currentUserProvider is asked first and
    // batchPushNotificationProvider last. For example, if the billing provider, eighth in line,
    // throws, the seven before it have already been asked. The eleven after it are never asked,
    // and provideEnvironment does not run.
    return proxyProvideEnvironment(
        module,
        currentUserProvider.get(),
        currentLoginSignupProvider.get(),
        apiOnceProvider.get(),
        apiCustomerSupportProvider.get(),
        analyticsProvider.get(),
        crashReporterProvider.get(),
        sharedPrefsUtilsProvider.get(),
        billingProvider.get(),
        onceDBProvider.get(),
        currentPricesProvider.get(),
        currentAppConfigProvider.get(),
        eventStoreProvider.get(),
        localeProvider.get(),
        schedulerProvider.get(),
        rxEventUIBusProvider.get(),
        chatHelperProvider.get(),
        routerProvider.get(),
        passOrLikeHandlingSingletonProvider.get(),
        batchPushNotificationProvider.get());
  }

  /**
   * create forwards its arguments unchanged and in the same order to the constructor, and returns
   * the new factory. It calls no provider.
   */
  public static OnceApplicationModule_ProvideEnvironmentFactory create(
      OnceApplicationModule module,
      Provider<CurrentUserType> currentUserProvider,
      Provider<CurrentLoginSignupType> currentLoginSignupProvider,
      Provider<ApiOnceType> apiOnceProvider,
      Provider<ApiCustomerSupportType> apiCustomerSupportProvider,
      Provider<Analytics> analyticsProvider,
      Provider<CrashReporterType> crashReporterProvider,
      Provider<SharedPrefsUtils> sharedPrefsUtilsProvider,
      Provider<BillingType> billingProvider,
      Provider<OnceDBType> onceDBProvider,
      Provider<CurrentPricesType> currentPricesProvider,
      Provider<CurrentAppConfigType> currentAppConfigProvider,
      Provider<EventStoreType> eventStoreProvider,
      Provider<Locale> localeProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<RxEventUIBus> rxEventUIBusProvider,
      Provider<ChatHelper> chatHelperProvider,
      Provider<Router> routerProvider,
      Provider<PassOrLikeHandlingHelper> passOrLikeHandlingSingletonProvider,
      Provider<BatchPushNotificationType> batchPushNotificationProvider) {
    return new OnceApplicationModule_ProvideEnvironmentFactory(
        module,
        currentUserProvider,
        currentLoginSignupProvider,
        apiOnceProvider,
        apiCustomerSupportProvider,
        analyticsProvider,
        crashReporterProvider,
        sharedPrefsUtilsProvider,
        billingProvider,
        onceDBProvider,
        currentPricesProvider,
        currentAppConfigProvider,
        eventStoreProvider,
        localeProvider,
        schedulerProvider,
        rxEventUIBusProvider,
        chatHelperProvider,
        routerProvider,
        passOrLikeHandlingSingletonProvider,
        batchPushNotificationProvider);
  }

  /**
   * Works on resolved values rather than providers, so it can be used when the dependencies are
   * already in hand. Each of the nineteen values goes to provideEnvironment in the position it
   * arrives.
   */
  public static Environment proxyProvideEnvironment(
      OnceApplicationModule instance,
      CurrentUserType currentUser,
      CurrentLoginSignupType currentLoginSignup,
      ApiOnceType apiOnce,
      ApiCustomerSupportType apiCustomerSupport,
      Analytics analytics,
      CrashReporterType crashReporter,
      SharedPrefsUtils sharedPrefsUtils,
      BillingType billing,
      OnceDBType onceDB,
      CurrentPricesType currentPrices,
      CurrentAppConfigType currentAppConfig,
      EventStoreType eventStore,
      Locale locale,
      Scheduler scheduler,
      RxEventUIBus rxEventUIBus,
      ChatHelper chatHelper,
      Router router,
      PassOrLikeHandlingHelper passOrLikeHandlingSingleton,
      BatchPushNotificationType batchPushNotification) {
    // A null from provideEnvironment, whatever its cause, surfaces here as a NullPointerException
    // with this message at the point get() is called, so callers of the factory never see a null
    // Environment.
    return Preconditions.checkNotNull(
        instance.provideEnvironment(
            currentUser,
            currentLoginSignup,
            apiOnce,
            apiCustomerSupport,
            analytics,
            crashReporter,
            sharedPrefsUtils,
            billing,
            onceDB,
            currentPrices,
            currentAppConfig,
            eventStore,
            locale,
            scheduler,
            rxEventUIBus,
            chatHelper,
            router,
            passOrLikeHandlingSingleton,
            batchPushNotification),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
