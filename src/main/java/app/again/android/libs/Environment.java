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

import io.reactivex.r;

import java.util.Locale;

import kotlin.c.b.h;

/**
 * One holder for the app-wide services, built once and passed around. Every field is non-null: the
 * constructor and each setter reject null through the Kotlin parameter check, so getters never
 * return null.
 */
public final class Environment {
    private CurrentUserType currentUser;
    private CurrentLoginSignupType currentLoginSignup;
    private ApiOnceType apiOnce;
    private ApiCustomerSupportType apiCustomerSupport;
    private Analytics analytics;
    private CrashReporterType crashReporter;
    private Locale locale;
    private SharedPrefsUtils sharedPrefsUtils;
    private BillingType billing;
    private OnceDBType onceDB;
    private CurrentPricesType currentPrices;
    private CurrentAppConfigType currentAppConfig;
    private EventStoreType eventStore;
    /**
     * RxJava scheduler shared by consumers of this environment; swapping it through setScheduler
     * changes it for every later reader of this instance.
     */
    private r scheduler;
    private RxEventUIBus rxEventUIBus;
    private ChatHelper chatHelper;
    private Router router;
    private PassOrLikeHandlingHelper passOrLikeHandlingHelper;
    private BatchPushNotificationType batchPushNotification;

    /**
     * All nineteen dependencies are required and checked before any field is assigned, so a null
     * argument throws before a partly filled Environment exists.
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
                       r scheduler,
                       RxEventUIBus rxEventUIBus,
                       ChatHelper chatHelper,
                       Router router,
                       PassOrLikeHandlingHelper passOrLikeHandlingHelper,
                       BatchPushNotificationType batchPushNotification) {
        // The messages name the failing parameter, so a crash report shows which dependency was
        // missing.
        h.b(currentUser, "currentUser");
        h.b(currentLoginSignup, "currentLoginSignup");
        h.b(apiOnce, "apiOnce");
        h.b(apiCustomerSupport, "apiCustomerSupport");
        h.b(analytics, "analytics");
        h.b(crashReporter, "crashReporter");
        h.b(locale, "locale");
        h.b(sharedPrefsUtils, "sharedPrefsUtils");
        h.b(billing, "billing");
        h.b(onceDB, "onceDB");
        h.b(currentPrices, "currentPrices");
        h.b(currentAppConfig, "currentAppConfig");
        h.b(eventStore, "eventStore");
        h.b(scheduler, "scheduler");
        h.b(rxEventUIBus, "rxEventUIBus");
        h.b(chatHelper, "chatHelper");
        h.b(router, "router");
        h.b(passOrLikeHandlingHelper, "passOrLikeHandlingHelper");
        h.b(batchPushNotification, "batchPushNotification");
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

    public final CurrentUserType getCurrentUser() {
        return this.currentUser;
    }

    /**
     * Setters let one service be replaced in place, for instance in tests; holders of this same
     * Environment see the change, while values already read out stay as they were.
     */
    public final void setCurrentUser(CurrentUserType currentUser) {
        // "<set-?>" is the name Kotlin gives the setter's parameter, so a null here reports that
        // name.
        h.b(currentUser, "<set-?>");
        this.currentUser = currentUser;
    }

    public final CurrentLoginSignupType getCurrentLoginSignup() {
        return this.currentLoginSignup;
    }

    public final void setCurrentLoginSignup(CurrentLoginSignupType currentLoginSignup) {
        h.b(currentLoginSignup, "<set-?>");
        this.currentLoginSignup = currentLoginSignup;
    }

    public final ApiOnceType getApiOnce() {
        return this.apiOnce;
    }

    public final void setApiOnce(ApiOnceType apiOnce) {
        h.b(apiOnce, "<set-?>");
        this.apiOnce = apiOnce;
    }

    public final ApiCustomerSupportType getApiCustomerSupport() {
        return this.apiCustomerSupport;
    }

    public final void setApiCustomerSupport(ApiCustomerSupportType apiCustomerSupport) {
        h.b(apiCustomerSupport, "<set-?>");
        this.apiCustomerSupport = apiCustomerSupport;
    }

    public final Analytics getAnalytics() {
        return this.analytics;
    }

    public final void setAnalytics(Analytics analytics) {
        h.b(analytics, "<set-?>");
        this.analytics = analytics;
    }

    public final CrashReporterType getCrashReporter() {
        return this.crashReporter;
    }

    public final void setCrashReporter(CrashReporterType crashReporter) {
        h.b(crashReporter, "<set-?>");
        this.crashReporter = crashReporter;
    }

    public final Locale getLocale() {
        return this.locale;
    }

    public final void setLocale(Locale locale) {
        h.b(locale, "<set-?>");
        this.locale = locale;
    }

    public final SharedPrefsUtils getSharedPrefsUtils() {
        return this.sharedPrefsUtils;
    }

    public final void setSharedPrefsUtils(SharedPrefsUtils sharedPrefsUtils) {
        h.b(sharedPrefsUtils, "<set-?>");
        this.sharedPrefsUtils = sharedPrefsUtils;
    }

    public final BillingType getBilling() {
        return this.billing;
    }

    public final void setBilling(BillingType billing) {
        h.b(billing, "<set-?>");
        this.billing = billing;
    }

    public final OnceDBType getOnceDB() {
        return this.onceDB;
    }

    public final void setOnceDB(OnceDBType onceDB) {
        h.b(onceDB, "<set-?>");
        this.onceDB = onceDB;
    }

    public final CurrentPricesType getCurrentPrices() {
        return this.currentPrices;
    }

    public final void setCurrentPrices(CurrentPricesType currentPrices) {
        h.b(currentPrices, "<set-?>");
        this.currentPrices = currentPrices;
    }

    public final CurrentAppConfigType getCurrentAppConfig() {
        return this.currentAppConfig;
    }

    public final void setCurrentAppConfig(CurrentAppConfigType currentAppConfig) {
        h.b(currentAppConfig, "<set-?>");
        this.currentAppConfig = currentAppConfig;
    }

    public final EventStoreType getEventStore() {
        return this.eventStore;
    }

    public final void setEventStore(EventStoreType eventStore) {
        h.b(eventStore, "<set-?>");
        this.eventStore = eventStore;
    }

    public final r getScheduler() {
        return this.scheduler;
    }

    public final void setScheduler(r scheduler) {
        h.b(scheduler, "<set-?>");
        this.scheduler = scheduler;
    }

    public final RxEventUIBus getRxEventUIBus() {
        return this.rxEventUIBus;
    }

    public final void setRxEventUIBus(RxEventUIBus rxEventUIBus) {
        h.b(rxEventUIBus, "<set-?>");
        this.rxEventUIBus = rxEventUIBus;
    }

    public final ChatHelper getChatHelper() {
        return this.chatHelper;
    }

    public final void setChatHelper(ChatHelper chatHelper) {
        h.b(chatHelper, "<set-?>");
        this.chatHelper = chatHelper;
    }

    public final Router getRouter() {
        return this.router;
    }

    public final void setRouter(Router router) {
        h.b(router, "<set-?>");
        this.router = router;
    }

    public final PassOrLikeHandlingHelper getPassOrLikeHandlingHelper() {
        return this.passOrLikeHandlingHelper;
    }

    public final void setPassOrLikeHandlingHelper(PassOrLikeHandlingHelper passOrLikeHandlingHelper) {
        h.b(passOrLikeHandlingHelper, "<set-?>");
        this.passOrLikeHandlingHelper = passOrLikeHandlingHelper;
    }

    public final BatchPushNotificationType getBatchPushNotification() {
        return this.batchPushNotification;
    }

    public final void setBatchPushNotification(BatchPushNotificationType batchPushNotification) {
        h.b(batchPushNotification, "<set-?>");
        this.batchPushNotification = batchPushNotification;
    }
}
