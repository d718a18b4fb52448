/*
 * Gathers one instance of each of nineteen dependency types into a single object that other code
 * can receive and read from. These include API clients, analytics, crash reporting, billing, a
 * database, an event store, an RxJava Scheduler, an event bus, a Locale and several helpers. The
 * constructor rejects a null for any argument and stores each argument in a matching field. Each
 * field then has a getter that returns its current value and a setter that replaces it. The fields
 * are mutable and shared, so a setter call changes what every later getter call on the same
 * instance returns.
 */
package app.again.android.libs;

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

import kotlin.jvm.internal.Intrinsics;

public final class Environment {
    /**
     * Fields are non-final so that each can be replaced after construction through its setter.
     * None has a default, so the constructor is where each one first gets a value.
     */
    private CurrentUserType currentUser;
    private CurrentLoginSignupType currentLoginSignup;
    private ApiOnceType apiOnce;
    private ApiCustomerSupportType apiCustomerSupport;
    private Analytics analytics;
    private CrashReporterType crashReporter;
    /**
     * The Locale is kept exactly as given. This class does not follow a later change of the system
     * locale unless setLocale is called.
     */
    private Locale locale;
    private SharedPrefsUtils sharedPrefsUtils;
    private BillingType billing;
    private OnceDBType onceDB;
    private CurrentPricesType currentPrices;
    private CurrentAppConfigType currentAppConfig;
    private EventStoreType eventStore;
    private Scheduler scheduler;
    private RxEventUIBus rxEventUIBus;
    private ChatHelper chatHelper;
    private Router router;
    private PassOrLikeHandlingHelper passOrLikeHandlingHelper;
    private BatchPushNotificationType batchPushNotification;

    /**
     * Takes every dependency up front. All nineteen null checks run before any assignment, so a
     * null argument fails the constructor and no partly filled Environment is produced.
     */
    public Environment(CurrentUserType currentUser,
                       CurrentLoginSignupType currentLoginSignup,
                       ApiOnceType apiOnce,
                       ApiCustomerSupportType apiCustomerSupport,
                       Analytics analytics,
                       CrashReporterType crashReporter,
                       Locale locale,
                       SharedPrefsUtils sharedPrefsUtils,
                       BillingType billing,
                       OnceDBType onceDB,
                       CurrentPricesType currentPrices,
                       CurrentAppConfigType currentAppConfig,
                       EventStoreType eventStore,
                       Scheduler scheduler,
                       RxEventUIBus rxEventUIBus,
                       ChatHelper chatHelper,
                       Router router,
                       PassOrLikeHandlingHelper passOrLikeHandlingHelper,
                       BatchPushNotificationType batchPushNotification) {
        // Each check carries the parameter's own name, so a failure names the first null argument
        // in this order.
        Intrinsics.checkParameterIsNotNull(currentUser, "currentUser");
        Intrinsics.checkParameterIsNotNull(currentLoginSignup, "currentLoginSignup");
        Intrinsics.checkParameterIsNotNull(apiOnce, "apiOnce");
        Intrinsics.checkParameterIsNotNull(apiCustomerSupport, "apiCustomerSupport");
        Intrinsics.checkParameterIsNotNull(analytics, "analytics");
        Intrinsics.checkParameterIsNotNull(crashReporter, "crashReporter");
        Intrinsics.checkParameterIsNotNull(locale, "locale");
        Intrinsics.checkParameterIsNotNull(sharedPrefsUtils, "sharedPrefsUtils");
        Intrinsics.checkParameterIsNotNull(billing, "billing");
        Intrinsics.checkParameterIsNotNull(onceDB, "onceDB");
        Intrinsics.checkParameterIsNotNull(currentPrices, "currentPrices");
        Intrinsics.checkParameterIsNotNull(currentAppConfig, "currentAppConfig");
        Intrinsics.checkParameterIsNotNull(eventStore, "eventStore");
        Intrinsics.checkParameterIsNotNull(scheduler, "scheduler");
        Intrinsics.checkParameterIsNotNull(rxEventUIBus, "rxEventUIBus");
        Intrinsics.checkParameterIsNotNull(chatHelper, "chatHelper");
        Intrinsics.checkParameterIsNotNull(router, "router");
        Intrinsics.checkParameterIsNotNull(passOrLikeHandlingHelper, "passOrLikeHandlingHelper");
        Intrinsics.checkParameterIsNotNull(batchPushNotification, "batchPushNotification");
        // The assignments store references, so this object shares the given instances with whoever
        // created them.
        this.currentUser = currentUser;
        this.currentLoginSignup = currentLoginSignup;
        this.apiOnce = apiOnce;
        this.apiCustomerSupport = apiCustomerSupport;
        this.analytics = analytics;
        this.crashReporter = crashReporter;
        this.locale = locale;
        this.sharedPrefsUtils = sharedPrefsUtils;
        this.billing = billing;
        this.onceDB = onceDB;
        this.currentPrices = currentPrices;
        this.currentAppConfig = currentAppConfig;
        this.eventStore = eventStore;
        this.scheduler = scheduler;
        this.rxEventUIBus = rxEventUIBus;
        this.chatHelper = chatHelper;
        this.router = router;
        this.passOrLikeHandlingHelper = passOrLikeHandlingHelper;
        this.batchPushNotification = batchPushNotification;
    }

    /**
     * Returns the field as it is now. A caller that keeps the returned reference will not see a
     * later setCurrentUser.
     */
    public final CurrentUserType getCurrentUser() {
        return this.currentUser;
    }

    /**
     * Replaces the current-user holder for every read through this Environment that happens
     * afterwards. A null is rejected, but the failure message uses the generic setter label
     * instead of the field name.
     */
    public final void setCurrentUser(CurrentUserType currentUser) {
        Intrinsics.checkParameterIsNotNull(currentUser, "<set-?>");
        this.currentUser = currentUser;
    }

    public final CurrentLoginSignupType getCurrentLoginSignup() {
        return this.currentLoginSignup;
    }

    public final void setCurrentLoginSignup(CurrentLoginSignupType currentLoginSignup) {
        Intrinsics.checkParameterIsNotNull(currentLoginSignup, "<set-?>");
        this.currentLoginSignup = currentLoginSignup;
    }

    public final ApiOnceType getApiOnce() {
        return this.apiOnce;
    }

    /**
     * Only this field changes. No other field is rebuilt or notified when a service is swapped.
     */
    public final void setApiOnce(ApiOnceType apiOnce) {
        Intrinsics.checkParameterIsNotNull(apiOnce, "<set-?>");
        this.apiOnce = apiOnce;
    }

    public final ApiCustomerSupportType getApiCustomerSupport() {
        return this.apiCustomerSupport;
    }

    public final void setApiCustomerSupport(ApiCustomerSupportType apiCustomerSupport) {
        Intrinsics.checkParameterIsNotNull(apiCustomerSupport, "<set-?>");
        this.apiCustomerSupport = apiCustomerSupport;
    }

    public final Analytics getAnalytics() {
        return this.analytics;
    }

    public final void setAnalytics(Analytics analytics) {
        Intrinsics.checkParameterIsNotNull(analytics, "<set-?>");
        this.analytics = analytics;
    }

    public final CrashReporterType getCrashReporter() {
        return this.crashReporter;
    }

    public final void setCrashReporter(CrashReporterType crashReporter) {
        Intrinsics.checkParameterIsNotNull(crashReporter, "<set-?>");
        this.crashReporter = crashReporter;
    }

    public final Locale getLocale() {
        return this.locale;
    }

    public final void setLocale(Locale locale) {
        Intrinsics.checkParameterIsNotNull(locale, "<set-?>");
        this.locale = locale;
    }

    public final SharedPrefsUtils getSharedPrefsUtils() {
        return this.sharedPrefsUtils;
    }

    public final void setSharedPrefsUtils(SharedPrefsUtils sharedPrefsUtils) {
        Intrinsics.checkParameterIsNotNull(sharedPrefsUtils, "<set-?>");
        this.sharedPrefsUtils = sharedPrefsUtils;
    }

    public final BillingType getBilling() {
        return this.billing;
    }

    public final void setBilling(BillingType billing) {
        Intrinsics.checkParameterIsNotNull(billing, "<set-?>");
        this.billing = billing;
    }

    public final OnceDBType getOnceDB() {
        return this.onceDB;
    }

    public final void setOnceDB(OnceDBType onceDB) {
        Intrinsics.checkParameterIsNotNull(onceDB, "<set-?>");
        this.onceDB = onceDB;
    }

    public final CurrentPricesType getCurrentPrices() {
        return this.currentPrices;
    }

    public final void setCurrentPrices(CurrentPricesType currentPrices) {
        Intrinsics.checkParameterIsNotNull(currentPrices, "<set-?>");
        this.currentPrices = currentPrices;
    }

    public final CurrentAppConfigType getCurrentAppConfig() {
        return this.currentAppConfig;
    }

    public final void setCurrentAppConfig(CurrentAppConfigType currentAppConfig) {
        Intrinsics.checkParameterIsNotNull(currentAppConfig, "<set-?>");
        this.currentAppConfig = currentAppConfig;
    }

    public final EventStoreType getEventStore() {
        return this.eventStore;
    }

    public final void setEventStore(EventStoreType eventStore) {
        Intrinsics.checkParameterIsNotNull(eventStore, "<set-?>");
        this.eventStore = eventStore;
    }

    public final Scheduler getScheduler() {
        return this.scheduler;
    }

    /**
     * Replacing the Scheduler affects only code that calls getScheduler after this call.
     */
    public final void setScheduler(Scheduler scheduler) {
        Intrinsics.checkParameterIsNotNull(scheduler, "<set-?>");
        this.scheduler = scheduler;
    }

    public final RxEventUIBus getRxEventUIBus() {
        return this.rxEventUIBus;
    }

    public final void setRxEventUIBus(RxEventUIBus rxEventUIBus) {
        Intrinsics.checkParameterIsNotNull(rxEventUIBus, "<set-?>");
        this.rxEventUIBus = rxEventUIBus;
    }

    public final ChatHelper getChatHelper() {
        return this.chatHelper;
    }

    public final void setChatHelper(ChatHelper chatHelper) {
        Intrinsics.checkParameterIsNotNull(chatHelper, "<set-?>");
        this.chatHelper = chatHelper;
    }

    public final Router getRouter() {
        return this.router;
    }

    public final void setRouter(Router router) {
        Intrinsics.checkParameterIsNotNull(router, "<set-?>");
        this.router = router;
    }

    public final PassOrLikeHandlingHelper getPassOrLikeHandlingHelper() {
        return this.passOrLikeHandlingHelper;
    }

    public final void setPassOrLikeHandlingHelper(PassOrLikeHandlingHelper passOrLikeHandlingHelper) {
        Intrinsics.checkParameterIsNotNull(passOrLikeHandlingHelper, "<set-?>");
        this.passOrLikeHandlingHelper = passOrLikeHandlingHelper;
    }

    public final BatchPushNotificationType getBatchPushNotification() {
        return this.batchPushNotification;
    }

    public final void setBatchPushNotification(BatchPushNotificationType batchPushNotification) {
        Intrinsics.checkParameterIsNotNull(batchPushNotification, "<set-?>");
        this.batchPushNotification = batchPushNotification;
    }
}
