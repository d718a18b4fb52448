package app.again.android;

import a.a.b_2;
import a.a.d;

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

import io.reactivex.r;

import java.util.Locale;

import javax.a.a_2;

/**
 * Assembles the Environment from the module and nineteen dependencies. These run from user and
 * login state through the APIs, billing, storage, scheduling and routing to push notifications,
 * and each sits behind its own provider field.
 */
public final class OnceApplicationModule_ProvideEnvironmentFactory
    implements b_2<Environment> {
  private final OnceApplicationModule module;

  private final a_2<CurrentUserType> currentUserProvider;

  private final a_2<CurrentLoginSignupType> currentLoginSignupProvider;

  private final a_2<ApiOnceType> apiOnceProvider;

  private final a_2<ApiCustomerSupportType> apiCustomerSupportProvider;

  private final a_2<Analytics> analyticsProvider;

  private final a_2<CrashReporterType> crashReporterProvider;

  private final a_2<SharedPrefsUtils> sharedPrefsUtilsProvider;

  private final a_2<BillingType> billingProvider;

  private final a_2<OnceDBType> onceDBProvider;

  private final a_2<CurrentPricesType> currentPricesProvider;

  private final a_2<CurrentAppConfigType> currentAppConfigProvider;

  private final a_2<EventStoreType> eventStoreProvider;

  /**
   * The Locale is also resolved on each get(). An Environment built later can therefore carry a
   * different Locale if the provider returns the current one.
   */
  private final a_2<Locale> localeProvider;

  /**
   * The scheduler arrives through its provider like the others, so the choice of scheduler is made
   * where this factory is created.
   */
  private final a_2<r> schedulerProvider;

  private final a_2<RxEventUIBus> rxEventUIBusProvider;

  private final a_2<ChatHelper> chatHelperProvider;

  private final a_2<Router> routerProvider;

  private final a_2<PassOrLikeHandlingHelper> passOrLikeHandlingSingletonProvider;

  private final a_2<BatchPushNotificationType> batchPushNotificationProvider;

  /**
   * Takes twenty arguments, the module plus nineteen providers. This order is repeated in get(),
   * provideInstance(), create() and the proxy, and must stay identical in all five.
   */
  public OnceApplicationModule_ProvideEnvironmentFactory(
      OnceApplicationModule module,
      a_2<CurrentUserType> currentUserProvider,
      a_2<CurrentLoginSignupType> currentLoginSignupProvider,
      a_2<ApiOnceType> apiOnceProvider,
      a_2<ApiCustomerSupportType> apiCustomerSupportProvider,
      a_2<Analytics> analyticsProvider,
      a_2<CrashReporterType> crashReporterProvider,
      a_2<SharedPrefsUtils> sharedPrefsUtilsProvider,
      a_2<BillingType> billingProvider,
      a_2<OnceDBType> onceDBProvider,
      a_2<CurrentPricesType> currentPricesProvider,
      a_2<CurrentAppConfigType> currentAppConfigProvider,
      a_2<EventStoreType> eventStoreProvider,
      a_2<Locale> localeProvider,
      a_2<r> schedulerProvider,
      a_2<RxEventUIBus> rxEventUIBusProvider,
      a_2<ChatHelper> chatHelperProvider,
      a_2<Router> routerProvider,
      a_2<PassOrLikeHandlingHelper> passOrLikeHandlingSingletonProvider,
      a_2<BatchPushNotificationType> batchPushNotificationProvider) {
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
   * Every call resolves all nineteen providers before the module sees any of them, even ones the
   * Environment may not use. An expensive or failing provider therefore slows or breaks each
   * get().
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

  public static Environment provideInstance(
      OnceApplicationModule module,
      a_2<CurrentUserType> currentUserProvider,
      a_2<CurrentLoginSignupType> currentLoginSignupProvider,
      a_2<ApiOnceType> apiOnceProvider,
      a_2<ApiCustomerSupportType> apiCustomerSupportProvider,
      a_2<Analytics> analyticsProvider,
      a_2<CrashReporterType> crashReporterProvider,
      a_2<SharedPrefsUtils> sharedPrefsUtilsProvider,
      a_2<BillingType> billingProvider,
      a_2<OnceDBType> onceDBProvider,
      a_2<CurrentPricesType> currentPricesProvider,
      a_2<CurrentAppConfigType> currentAppConfigProvider,
      a_2<EventStoreType> eventStoreProvider,
      a_2<Locale> localeProvider,
      a_2<r> schedulerProvider,
      a_2<RxEventUIBus> rxEventUIBusProvider,
      a_2<ChatHelper> chatHelperProvider,
      a_2<Router> routerProvider,
      a_2<PassOrLikeHandlingHelper> passOrLikeHandlingSingletonProvider,
      a_2<BatchPushNotificationType> batchPushNotificationProvider) {
    // Providers are read strictly left to right, from currentUserProvider to
    // batchPushNotificationProvider. If one throws, the providers after it are never read and no
    // Environment is built.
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
   * This static factory is equivalent to the constructor and performs no checks, so a null
   * provider is noticed only on the first get().
   */
  public static OnceApplicationModule_ProvideEnvironmentFactory create(
      OnceApplicationModule module,
      a_2<CurrentUserType> currentUserProvider,
      a_2<CurrentLoginSignupType> currentLoginSignupProvider,
      a_2<ApiOnceType> apiOnceProvider,
      a_2<ApiCustomerSupportType> apiCustomerSupportProvider,
      a_2<Analytics> analyticsProvider,
      a_2<CrashReporterType> crashReporterProvider,
      a_2<SharedPrefsUtils> sharedPrefsUtilsProvider,
      a_2<BillingType> billingProvider,
      a_2<OnceDBType> onceDBProvider,
      a_2<CurrentPricesType> currentPricesProvider,
      a_2<CurrentAppConfigType> currentAppConfigProvider,
      a_2<EventStoreType> eventStoreProvider,
      a_2<Locale> localeProvider,
      a_2<r> schedulerProvider,
      a_2<RxEventUIBus> rxEventUIBusProvider,
      a_2<ChatHelper> chatHelperProvider,
      a_2<Router> routerProvider,
      a_2<PassOrLikeHandlingHelper> passOrLikeHandlingSingletonProvider,
      a_2<BatchPushNotificationType> batchPushNotificationProvider) {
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
   * Accepts values that are already resolved, so a caller can build the Environment without
   * providers. The values reach provideEnvironment in the same order they arrive.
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
      r scheduler,
      RxEventUIBus rxEventUIBus,
      ChatHelper chatHelper,
      Router router,
      PassOrLikeHandlingHelper passOrLikeHandlingSingleton,
      BatchPushNotificationType batchPushNotification) {
    // passOrLikeHandlingSingleton is named for a singleton, but nothing in this class keeps it to
    // one instance. That depends on the provider it came from.
    return d.a(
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
