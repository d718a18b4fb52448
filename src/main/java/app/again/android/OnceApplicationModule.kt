/*
 * Builds the application-wide Dagger object graph from the Application context. Root values such
 * as the context, resources, package info, locale and scheduler feed the service providers. Their
 * results then flow into provideEnvironment, which bundles them into one Environment. Singleton
 * providers yield one shared instance per component, so Environment, Billing and
 * PassOrLikeHandlingHelper all receive the same user, prices, database and scheduler objects.
 * Unscoped providers build a fresh value on every injection. User, signup, prices, config and
 * event state are each built from a shared Moshi plus preferences chosen by qualifier annotations.
 */
package app.again.android

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Resources
import android.preference.PreferenceManager

import app.again.android.libs.BatchUser
import app.again.android.libs.Build
import app.again.android.libs.CurrentAppConfig
import app.again.android.libs.CurrentAppConfigType
import app.again.android.libs.CurrentLoginSignup
import app.again.android.libs.CurrentLoginSignupType
import app.again.android.libs.CurrentUser
import app.again.android.libs.CurrentUserType
import app.again.android.libs.Environment
import app.again.android.libs.EventStore
import app.again.android.libs.EventStoreType
import app.again.android.libs.analytics.Analytics
import app.again.android.libs.crashreports.CrashReporter
import app.again.android.libs.crashreports.CrashReporterType
import app.again.android.libs.database.OnceDB
import app.again.android.libs.database.OnceDBType
import app.again.android.libs.payment.Billing
import app.again.android.libs.payment.BillingType
import app.again.android.libs.payment.CurrentPrices
import app.again.android.libs.payment.CurrentPricesType
import app.again.android.libs.preferences.BooleanPreferenceType
import app.again.android.libs.preferences.IntPreferenceType
import app.again.android.libs.preferences.LongPreferenceType
import app.again.android.libs.preferences.StringPreferenceType
import app.again.android.libs.preferences.qualifiers.AccessTokenPreference
import app.again.android.libs.preferences.qualifiers.AppConfigPreference
import app.again.android.libs.preferences.qualifiers.CallToActionEmailStatePreference
import app.again.android.libs.preferences.qualifiers.CallToActionInstantMatchStatePreference
import app.again.android.libs.preferences.qualifiers.CallToActionSubscriptionTrialStatePreference
import app.again.android.libs.preferences.qualifiers.DisplayRateProfileTutoCountPreference
import app.again.android.libs.preferences.qualifiers.DisplaySubscriptionTrialCountPreference
import app.again.android.libs.preferences.qualifiers.FeatureGetAnotherMatchUnlockPreference
import app.again.android.libs.preferences.qualifiers.FeaturePickTomorrowUnlockPreference
import app.again.android.libs.preferences.qualifiers.LastOpenRateTheAppDialogPreference
import app.again.android.libs.preferences.qualifiers.PhonePreference
import app.again.android.libs.preferences.qualifiers.PricesPreference
import app.again.android.libs.preferences.qualifiers.SignupFacebookInfosPreference
import app.again.android.libs.preferences.qualifiers.SignupFlowPreference
import app.again.android.libs.preferences.qualifiers.SignupIdPreference
import app.again.android.libs.preferences.qualifiers.UserPreference
import app.again.android.libs.qualifiers.ApplicationContext
import app.again.android.libs.rooters.Router
import app.again.android.libs.rx.bus.RxEventUIBus
import app.again.android.libs.utils.SharedPrefsUtils
import app.again.android.network.PassOrLikeHandlingHelper
import app.again.android.network.push.BatchPushNotificationType
import app.again.android.network.webservices.ApiCustomerSupportType
import app.again.android.network.webservices.ApiOnceType
import app.again.android.network.websocket.ChatHelper

import com.squareup.moshi.Moshi

import dagger.Module
import dagger.Provides

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

import java.util.Locale

import javax.inject.Singleton

/**
 * Module instance owns the context; every context- and application-dependent binding below is
 * derived from it.
 */
@Module
class OnceApplicationModule(private val context: Context) {

    /**
     * The constructor argument must be the Application object itself, because the cast runs when
     * the module is constructed and throws ClassCastException for any other Context.
     */
    private val application: Application = context as Application

    @Provides
    @ApplicationContext
    fun provideContext(): Context {
        return context
    }

    @Provides
    @ApplicationContext
    fun provideApplication(): Application {
        return application
    }

    /**
     * Unscoped, so resources are read from the qualified context on each injection.
     */
    @Provides
    fun provideResources(@ApplicationContext context: Context): Resources {
        return context.resources
    }

    /**
     * Looks up this app's own package with flags 0, so the returned PackageInfo carries only the
     * basic fields, not activities, permissions or signatures.
     */
    @Provides
    fun providePackageInfo(@ApplicationContext application: Application): PackageInfo {
        try {
            return application.getPackageManager().getPackageInfo(application.packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            // A missing own package is treated as fatal: the trace is printed and an unchecked
            // exception aborts whatever injection requested PackageInfo or Build.
            e.printStackTrace()
            throw RuntimeException()
        }

    }

    /**
     * Unscoped and built from an unscoped PackageInfo, so each injection performs a new package
     * lookup.
     */
    @Provides
    fun provideBuild(packageInfo: PackageInfo): Build {
        return Build(packageInfo)
    }

    /**
     * Read at injection time, so an object injected after the default locale changes sees the new
     * locale, while an Environment that was already built keeps the old one.
     */
    @Provides
    fun provideLocale() : Locale = Locale.getDefault()

    /**
     * Singleton root object: it gathers the scoped services into one Environment, so every holder
     * of it shares the same user, database, billing and scheduler instances.
     */
    @Provides
    @Singleton
    fun provideEnvironment(
            currentUser : CurrentUserType,
            currentLoginSignup : CurrentLoginSignupType,
            apiOnce: ApiOnceType,
            apiCustomerSupport: ApiCustomerSupportType,
            analytics: Analytics,
            crashReporter: CrashReporterType,
            sharedPrefsUtils: SharedPrefsUtils,
            billing: BillingType,
            onceDB: OnceDBType,
            currentPrices: CurrentPricesType,
            currentAppConfig: CurrentAppConfigType,
            eventStore: EventStoreType,
            locale: Locale,
            scheduler: Scheduler,
            rxEventUIBus: RxEventUIBus,
            chatHelper: ChatHelper,
            router: Router,
            passOrLikeHandlingSingleton: PassOrLikeHandlingHelper,
            batchPushNotification: BatchPushNotificationType) : Environment {

        // Arguments are positional, and locale sits between crashReporter and sharedPrefsUtils
        // here, unlike in the parameter list; any reordering must follow Environment's
        // constructor, or same-typed arguments could be silently swapped.
        return Environment(
                currentUser,
                currentLoginSignup,
                apiOnce,
                apiCustomerSupport,
                analytics,
                crashReporter,
                locale,
                sharedPrefsUtils,
                billing,
                onceDB,
                currentPrices,
                currentAppConfig,
                eventStore,
                scheduler,
                rxEventUIBus,
                chatHelper,
                router,
                passOrLikeHandlingSingleton,
                batchPushNotification)
    }

    /**
     * Billing receives the same singleton CurrentUserType, CurrentPricesType and Scheduler that
     * Environment gets, so price and user state stays consistent across the two.
     */
    @Provides
    @Singleton
    fun provideBillingType(@ApplicationContext context: Context, currentUser: CurrentUserType, currentPrices: CurrentPricesType, apiOnce: ApiOnceType, analytics: Analytics, scheduler: Scheduler) : BillingType =
            Billing(context, currentUser, currentPrices, apiOnce, analytics, scheduler)

    /**
     * One OnceDB per component, shared by Environment and PassOrLikeHandlingHelper.
     */
    @Provides
    @Singleton
    fun provideOnceDB(@ApplicationContext context: Context) : OnceDBType =
            OnceDB(context)

    /**
     * RxJava's computation scheduler is a shared pool sized to the CPU cores, meant for CPU-bound
     * work rather than blocking I/O.
     */
    @Provides
    @Singleton
    fun provideScheduler() : Scheduler = Schedulers.computation()

    @Singleton
    @Provides
    fun provideCrashReporterType(): CrashReporterType {
        return CrashReporter()
    }

    /**
     * The user is rebuilt from two string preferences via Moshi; the qualifiers are what keep the
     * user JSON and the access token apart, since both share one type.
     */
    @Singleton
    @Provides
    fun provideCurrentUserType(moshi: Moshi, batchUser: BatchUser, @UserPreference userPreference: StringPreferenceType, @AccessTokenPreference accessTokenPreference: StringPreferenceType): CurrentUserType {
        return CurrentUser(moshi, batchUser, userPreference, accessTokenPreference)
    }

    /**
     * Four StringPreferenceType values of the same type reach CurrentLoginSignup, and only their
     * qualifier annotations tell Dagger which stored value goes into which position.
     */
    @Singleton
    @Provides
    fun provideCurrentLoginSignupType(moshi: Moshi, @SignupIdPreference signupIdPreference: StringPreferenceType, @SignupFlowPreference signupFlowPreference: StringPreferenceType, @PhonePreference phonePreference: StringPreferenceType, @SignupFacebookInfosPreference facebookInfosPreference: StringPreferenceType): CurrentLoginSignupType {
        return CurrentLoginSignup(moshi, signupIdPreference, signupFlowPreference, phonePreference, facebookInfosPreference)
    }

    /**
     * Prices persist as a string preference decoded with the shared Moshi instance.
     */
    @Singleton
    @Provides
    fun provideCurrentPricesType(moshi: Moshi, @PricesPreference pricesPreference: StringPreferenceType): CurrentPricesType {
        return CurrentPrices(moshi, pricesPreference)
    }

    /**
     * App config follows the same Moshi-plus-string-preference pattern as prices.
     */
    @Singleton
    @Provides
    fun provideCurrentAppConfigType(moshi: Moshi, @AppConfigPreference appConfigPreference: StringPreferenceType): CurrentAppConfigType {
        return CurrentAppConfig(moshi, appConfigPreference)
    }

    /**
     * Mixes boolean feature unlocks, a long timestamp-like value for the rate dialog, int display
     * counters and string call-to-action states; parameter positions must match EventStore's
     * constructor order.
     */
    @Singleton
    @Provides
    fun provideEventStoreType(moshi: Moshi,
                              @FeaturePickTomorrowUnlockPreference featurePickTomorrowUnlockPreference: BooleanPreferenceType,
                              @FeatureGetAnotherMatchUnlockPreference featureGetAnotherMatchUnlockPreference: BooleanPreferenceType,
                              @LastOpenRateTheAppDialogPreference lastOpenRateTheAppDialogPreference: LongPreferenceType,
                              @DisplaySubscriptionTrialCountPreference displaySubscriptionTrialCountPreference: IntPreferenceType,
                              @DisplayRateProfileTutoCountPreference displayRateProfileTutoCountPreference : IntPreferenceType,
                              @CallToActionSubscriptionTrialStatePreference displayCASubscriptionTrialCountPreference: StringPreferenceType,
                              @CallToActionInstantMatchStatePreference displayCAInstantMatchCountPreference: StringPreferenceType,
                              @CallToActionEmailStatePreference displayCAEmailCountPreference: StringPreferenceType): EventStoreType {
        return EventStore(moshi, featurePickTomorrowUnlockPreference, featureGetAnotherMatchUnlockPreference, lastOpenRateTheAppDialogPreference, displaySubscriptionTrialCountPreference, displayRateProfileTutoCountPreference, displayCASubscriptionTrialCountPreference, displayCAInstantMatchCountPreference, displayCAEmailCountPreference)
    }

    @Singleton
    @Provides
    fun provideSharedPrefsUtils(@ApplicationContext context: Context): SharedPrefsUtils {
        return SharedPrefsUtils.getInstance(context)
    }

    /**
     * Same pattern as SharedPrefsUtils: Dagger hands out whatever ChatHelper.getInstance returns
     * for the application context.
     */
    @Singleton
    @Provides
    fun provideChatHelper(@ApplicationContext context: Context): ChatHelper {
        return ChatHelper.getInstance(context)
    }

    /**
     * Uses the module's application field directly instead of an injected qualified Context,
     * giving the app's default preferences file.
     */
    @Provides
    @Singleton
    fun provideSharedPreferences(): SharedPreferences {
        return PreferenceManager.getDefaultSharedPreferences(application)
    }

    /**
     * Gets the module's Application plus the singleton OnceDBType, so this helper and Environment
     * work against the same database object.
     */
    @Provides
    @Singleton
    fun providePassOrLikeHandlingSingleton(onceDB: OnceDBType): PassOrLikeHandlingHelper{
        return PassOrLikeHandlingHelper(application, onceDB)
    }
}
