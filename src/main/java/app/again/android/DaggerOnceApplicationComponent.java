/*
 * Builds and holds the application's shared objects and hands them to activities, fragments,
 * broadcast receivers and services. A Builder collects module instances, build() fills in any
 * missing ones, and the private constructor runs initialize(), which links Provider fields so that
 * each one is made from a module factory plus the providers of its own dependencies. Most
 * providers are wrapped by DoubleCheck, so an object is created on its first get() and that same
 * instance is returned afterwards for the life of this component. environment() and the inject
 * methods only read these providers, so two targets asking for the same type receive the same
 * object.
 */
package app.again.android;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

import app.again.android.libs.BatchUser;
import app.again.android.libs.Build;
import app.again.android.libs.CurrentAppConfigType;
import app.again.android.libs.CurrentLoginSignupType;
import app.again.android.libs.CurrentUserType;
import app.again.android.libs.Environment;
import app.again.android.libs.EventStoreType;
import app.again.android.libs.analytics.Analytics;
import app.again.android.libs.analytics.AnalyticsModule;
import app.again.android.libs.analytics.AnalyticsModule_ProvideAnalyticsFactory;
import app.again.android.libs.analytics.AnalyticsModule_ProvideTrackingClientAdjustTypeFactory;
import app.again.android.libs.analytics.AnalyticsModule_ProvideTrackingClientBatchTypeFactory;
import app.again.android.libs.analytics.AnalyticsModule_ProvideTrackingClientFacebookTypeFactory;
import app.again.android.libs.analytics.AnalyticsModule_ProvideTrackingClientFirebaseTypeFactory;
import app.again.android.libs.analytics.TrackingClientAdjustType;
import app.again.android.libs.analytics.TrackingClientBatchType;
import app.again.android.libs.analytics.TrackingClientFacebookType;
import app.again.android.libs.analytics.TrackingClientFirebaseType;
import app.again.android.libs.crashreports.CrashReporterType;
import app.again.android.libs.database.OnceDBType;
import app.again.android.libs.payment.BillingType;
import app.again.android.libs.payment.CurrentPricesType;
import app.again.android.libs.preferences.AppConfigPreferenceModule;
import app.again.android.libs.preferences.AppConfigPreferenceModule_ProvideAppConfigPreferenceFactory;
import app.again.android.libs.preferences.BooleanPreferenceType;
import app.again.android.libs.preferences.EventPreferenceModule;
import app.again.android.libs.preferences.EventPreferenceModule_ProvideCallToActionEmailStatePreferenceFactory;
import app.again.android.libs.preferences.EventPreferenceModule_ProvideDisplayCAInstantMatchCountPreferenceFactory;
import app.again.android.libs.preferences.EventPreferenceModule_ProvideDisplayCASubscriptionTrialCountPreferenceFactory;
import app.again.android.libs.preferences.EventPreferenceModule_ProvideDisplayRateProfileTutoCountPreferenceFactory;
import app.again.android.libs.preferences.EventPreferenceModule_ProvideDisplaySubscriptionTrialCountPreferenceFactory;
import app.again.android.libs.preferences.EventPreferenceModule_ProvideFeatureGetAnotherMatchUnlockPreferenceFactory;
import app.again.android.libs.preferences.EventPreferenceModule_ProvideFeaturePickTomorrowUnlockPreferenceFactory;
import app.again.android.libs.preferences.EventPreferenceModule_ProvideLastOpenRateTheAppDialogPreferenceFactory;
import app.again.android.libs.preferences.IntPreferenceType;
import app.again.android.libs.preferences.LongPreferenceType;
import app.again.android.libs.preferences.PreferenceModule;
import app.again.android.libs.preferences.PricesPreferenceModule;
import app.again.android.libs.preferences.PricesPreferenceModule_ProvidePricesPreferenceFactory;
import app.again.android.libs.preferences.SignupPreferenceModule;
import app.again.android.libs.preferences.SignupPreferenceModule_ProvideFacebookInfosPreferenceFactory;
import app.again.android.libs.preferences.SignupPreferenceModule_ProvidePhonePreferenceFactory;
import app.again.android.libs.preferences.SignupPreferenceModule_ProvideSignupFlowPreferenceFactory;
import app.again.android.libs.preferences.SignupPreferenceModule_ProvideSignupIdPreferenceFactory;
import app.again.android.libs.preferences.StringPreferenceType;
import app.again.android.libs.preferences.UserMePreferenceModule;
import app.again.android.libs.preferences.UserMePreferenceModule_ProvideAccessTokenPreferenceFactory;
import app.again.android.libs.preferences.UserMePreferenceModule_ProvideUserPreferenceFactory;
import app.again.android.libs.rooters.Router;
import app.again.android.libs.rooters.RouterModule;
import app.again.android.libs.rooters.RouterModule_ProvideRouterFactory;
import app.again.android.libs.rx.bus.RxBus;
import app.again.android.libs.rx.bus.RxBusModule;
import app.again.android.libs.rx.bus.RxBusModule_ProvideEventUIBusFactory;
import app.again.android.libs.rx.bus.RxBusModule_ProvideInAppPaymentUIEventRxBusFactory;
import app.again.android.libs.rx.bus.RxBusModule_ProvideRemoteBottomNavUIEventRxBusFactory;
import app.again.android.libs.rx.bus.RxBusModule_ProvideSettingsUIEventRxBusFactory;
import app.again.android.libs.rx.bus.RxBusModule_ProvideSmsRetrieverUIEventRxBusFactory;
import app.again.android.libs.rx.bus.RxBusModule_ProvideUpdateNotificationBadgeUIEventRxBusFactory;
import app.again.android.libs.rx.bus.RxEventUIBus;
import app.again.android.libs.rx.bus.events.InAppPaymentUIEvent;
import app.again.android.libs.rx.bus.events.RemoteBottomNavUIEvent;
import app.again.android.libs.rx.bus.events.SettingsUIEvent;
import app.again.android.libs.rx.bus.events.SmsRetrieverUIEvent;
import app.again.android.libs.rx.bus.events.UpdateNotificationBadgeUIEvent;
import app.again.android.libs.utils.SharedPrefsUtils;
import app.again.android.network.ChatDirectReplyService;
import app.again.android.network.ChatDirectReplyService_MembersInjector;
import app.again.android.network.NetworkModule;
import app.again.android.network.NetworkModule_ProvideChuckInterceptorFactory;
import app.again.android.network.NetworkModule_ProvideLoggingInterceptorFactory;
import app.again.android.network.NetworkModule_ProvideMoshiFactory;
import app.again.android.network.PassOrLikeHandlingHelper;
import app.again.android.network.push.BatchPushNotificationType;
import app.again.android.network.push.BatchUserAttributeType;
import app.again.android.network.push.ClearStackedChatNotificationsBroadcastReceiver;
import app.again.android.network.push.ClearStackedChatNotificationsBroadcastReceiver_MembersInjector;
import app.again.android.network.push.ClearStackedNotificationsBroadcastReceiver;
import app.again.android.network.push.ClearStackedNotificationsBroadcastReceiver_MembersInjector;
import app.again.android.network.push.OnceBatchInterceptor;
import app.again.android.network.push.OnceBatchInterceptor_MembersInjector;
import app.again.android.network.push.OnceSMSBroadcastReceiver;
import app.again.android.network.push.OnceSMSBroadcastReceiver_MembersInjector;
import app.again.android.network.push.PushNotificationModule;
import app.again.android.network.push.PushNotificationModule_ProvideBatchPushNotificationTypeFactory;
import app.again.android.network.push.PushNotificationModule_ProvideBatchUserAttributeTypeFactory;
import app.again.android.network.push.PushNotificationModule_ProvideBatchUserFactory;
import app.again.android.network.webservices.ApiCustomerSupportModule;
import app.again.android.network.webservices.ApiCustomerSupportModule_ProvideApiCustomerSupportServiceFactory;
import app.again.android.network.webservices.ApiCustomerSupportModule_ProvideApiCustomerSupportTypeFactory;
import app.again.android.network.webservices.ApiCustomerSupportModule_ProvideApiRetrofitFactory;
import app.again.android.network.webservices.ApiCustomerSupportModule_ProvideOkHttpClientFactory;
import app.again.android.network.webservices.ApiCustomerSupportService;
import app.again.android.network.webservices.ApiCustomerSupportType;
import app.again.android.network.webservices.ApiOnceModule;
import app.again.android.network.webservices.ApiOnceModule_ProvideApiOnceRequestInterceptorFactory;
import app.again.android.network.webservices.ApiOnceModule_ProvideApiOnceServiceFactory;
import app.again.android.network.webservices.ApiOnceModule_ProvideApiOnceTypeFactory;
import app.again.android.network.webservices.ApiOnceModule_ProvideApiRetrofitFactory;
import app.again.android.network.webservices.ApiOnceModule_ProvideOkHttpClientFactory;
import app.again.android.network.webservices.ApiOnceService;
import app.again.android.network.webservices.ApiOnceType;
import app.again.android.network.webservices.interceptors.ApiOnceRequestInterceptor;
import app.again.android.network.websocket.ChatHelper;
import app.again.android.ui.activities.MainActivity;
import app.again.android.ui.activities.MainActivity_MembersInjector;
import app.again.android.ui.activities.SplashScreenActivity;
import app.again.android.ui.activities.SplashScreenActivity_MembersInjector;
import app.again.android.ui.activities.match.ChatMatchActivity;
import app.again.android.ui.activities.match.ChatMatchActivity_MembersInjector;
import app.again.android.ui.activities.match.GetAnotherMatchNowActivity;
import app.again.android.ui.activities.match.GetAnotherMatchNowActivity_MembersInjector;
import app.again.android.ui.activities.match.MatchDetailsActivity;
import app.again.android.ui.activities.match.MatchDetailsActivity_MembersInjector;
import app.again.android.ui.activities.match.PickTomorrowMatchActivity;
import app.again.android.ui.activities.match.PickTomorrowMatchActivity_MembersInjector;
import app.again.android.ui.activities.match.UserDetailsActivity;
import app.again.android.ui.activities.match.UserDetailsActivity_MembersInjector;
import app.again.android.ui.activities.payment.InAppPickPlanActivity;
import app.again.android.ui.activities.payment.InAppPickPlanActivity_MembersInjector;
import app.again.android.ui.activities.profile.MyPicturesActivity;
import app.again.android.ui.activities.profile.MyPicturesActivity_MembersInjector;
import app.again.android.ui.activities.profile.ProfileDetailsActivity;
import app.again.android.ui.activities.profile.ProfileDetailsActivity_MembersInjector;
import app.again.android.ui.activities.rating.FavoriteUserProfileActivity;
import app.again.android.ui.activities.rating.FavoriteUserProfileActivity_MembersInjector;
import app.again.android.ui.activities.settings.MatchSettingsActivity;
import app.again.android.ui.activities.settings.MatchSettingsActivity_MembersInjector;
import app.again.android.ui.activities.settings.SettingsActivity;
import app.again.android.ui.activities.settings.SettingsActivity_MembersInjector;
import app.again.android.ui.activities.signup.LoginSignupActivity;
import app.again.android.ui.activities.signup.LoginSignupActivity_MembersInjector;
import app.again.android.ui.activities.subscription.SubscriptionBlockingActivity;
import app.again.android.ui.activities.subscription.SubscriptionBlockingActivity_MembersInjector;
import app.again.android.ui.activities.subscription.SubscriptionExpiredActivity;
import app.again.android.ui.activities.subscription.SubscriptionExpiredActivity_MembersInjector;
import app.again.android.ui.fragments.dialogs.AcceptLikeMessageInChatDialogFragment;
import app.again.android.ui.fragments.dialogs.AcceptLikeMessageInChatDialogFragment_MembersInjector;
import app.again.android.ui.fragments.dialogs.BuyChatRequestInChatDialogFragment;
import app.again.android.ui.fragments.dialogs.BuyChatRequestInChatDialogFragment_MembersInjector;
import app.again.android.ui.fragments.dialogs.MatchDialogFragment;
import app.again.android.ui.fragments.dialogs.MatchDialogFragment_MembersInjector;
import app.again.android.ui.fragments.match.ConnectionsFragment;
import app.again.android.ui.fragments.match.ConnectionsFragment_MembersInjector;
import app.again.android.ui.fragments.match.MatchFragment;
import app.again.android.ui.fragments.match.MatchFragment_MembersInjector;
import app.again.android.ui.fragments.profile.ProfileFragment;
import app.again.android.ui.fragments.profile.ProfileFragment_MembersInjector;
import app.again.android.ui.fragments.rating.RateProfilesFragment;
import app.again.android.ui.fragments.rating.RateProfilesFragment_MembersInjector;
import app.again.android.ui.fragments.rating.WhoRateMeFragment;
import app.again.android.ui.fragments.rating.WhoRateMeFragment_MembersInjector;
import app.again.android.ui.fragments.signup.SignupStepMatchFragment;

import com.squareup.moshi.Moshi;

import io.reactivex.Scheduler;

import java.util.Locale;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

/**
 * The only way to get an instance is builder().build(), because the constructor is private. Each
 * instance keeps its own provider fields, so two components built separately never share the
 * objects they cache.
 */
public final class DaggerOnceApplicationComponent implements OnceApplicationComponent {
  /**
   * Typed as the concrete factory rather than a Provider, and never wrapped in DoubleCheck, so
   * every get() asks the module again instead of reusing a cached result. Inside this component
   * only the PackageInfo provider reads it.
   */
  private OnceApplicationModule_ProvideApplicationFactory provideApplicationProvider;

  /**
   * Cached once. Both the Build provider and the customer-support API provider read it, so both
   * see the same PackageInfo object.
   */
  private Provider<PackageInfo> providePackageInfoProvider;

  private Provider<Build> provideBuildProvider;

  /**
   * Read only by the BatchUser provider below, which in turn is read only by the current-user
   * provider.
   */
  private Provider<BatchUserAttributeType> provideBatchUserAttributeTypeProvider;

  private Provider<BatchUser> provideBatchUserProvider;

  /**
   * One cached SharedPreferences instance. It feeds every preference provider in this class: user,
   * access token, the four signup values, prices, app config and the eight event values.
   */
  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  private Provider<StringPreferenceType> provideUserPreferenceProvider;

  private Provider<StringPreferenceType> provideAccessTokenPreferenceProvider;

  /**
   * Built from Moshi, the BatchUser and the user and access-token preferences. The API request
   * interceptor, the Adjust tracking client, billing and Environment all read this one provider,
   * and MainActivity and ChatDirectReplyService also receive it directly, so all of them hold the
   * same instance.
   */
  private Provider<CurrentUserType> provideCurrentUserTypeProvider;

  private Provider<StringPreferenceType> provideSignupIdPreferenceProvider;

  private Provider<StringPreferenceType> provideSignupFlowPreferenceProvider;

  private Provider<StringPreferenceType> providePhonePreferenceProvider;

  private Provider<StringPreferenceType> provideFacebookInfosPreferenceProvider;

  /**
   * Combines Moshi with the signup id, signup flow, phone and Facebook-info preferences. Among the
   * objects wired here, only Environment reads it.
   */
  private Provider<CurrentLoginSignupType> provideCurrentLoginSignupTypeProvider;

  /**
   * Cached, so whatever Locale the module returns on the first get() is kept and reused by the
   * request interceptor and Environment from then on.
   */
  private Provider<Locale> provideLocaleProvider;

  private Provider<ApiOnceRequestInterceptor> provideApiOnceRequestInterceptorProvider;

  private Provider<HttpLoggingInterceptor> provideLoggingInterceptorProvider;

  /**
   * Like the application provider, not cached; each get() calls the module again. The Chuck
   * interceptor, the tracking clients, shared-prefs utils, billing, the database, the chat helper
   * and Batch push notifications all read it.
   */
  private OnceApplicationModule_ProvideContextFactory provideContextProvider;

  /**
   * Written with its full package name because no import exists for it. The single cached instance
   * is attached to both OkHttp clients below.
   */
  private Provider<com.readystatesoftware.chuck.ChuckInterceptor> provideChuckInterceptorProvider;

  /**
   * The main API client. Unlike provideOkHttpClientProvider2 it is also given the
   * ApiOnceRequestInterceptor, which itself depends on the current user, the build info and the
   * locale.
   */
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Moshi> provideMoshiProvider;

  /**
   * Built from the main OkHttp client and the shared Moshi instance. The ApiOnceService provider
   * reads it.
   */
  private Provider<Retrofit> provideApiRetrofitProvider;

  private Provider<ApiOnceService> provideApiOnceServiceProvider;

  private Provider<ApiOnceType> provideApiOnceTypeProvider;

  /**
   * The customer-support client. It shares the logging and Chuck interceptor instances with the
   * main client but does not receive the ApiOnceRequestInterceptor. The 2 suffix only separates it
   * from the field of the same type above.
   */
  private Provider<OkHttpClient> provideOkHttpClientProvider2;

  /**
   * Paired with provideOkHttpClientProvider2, so calls made through the customer-support service
   * never pass through the main API request interceptor.
   */
  private Provider<Retrofit> provideApiRetrofitProvider2;

  private Provider<ApiCustomerSupportService> provideApiCustomerSupportServiceProvider;

  private Provider<ApiCustomerSupportType> provideApiCustomerSupportTypeProvider;

  private Provider<TrackingClientAdjustType> provideTrackingClientAdjustTypeProvider;

  private Provider<TrackingClientFacebookType> provideTrackingClientFacebookTypeProvider;

  private Provider<TrackingClientFirebaseType> provideTrackingClientFirebaseTypeProvider;

  private Provider<TrackingClientBatchType> provideTrackingClientBatchTypeProvider;

  /**
   * Built from the four tracking clients (Adjust, Facebook, Firebase, Batch). Billing, Router,
   * Environment and MainActivity read this same cached instance.
   */
  private Provider<Analytics> provideAnalyticsProvider;

  private Provider<CrashReporterType> provideCrashReporterTypeProvider;

  private Provider<SharedPrefsUtils> provideSharedPrefsUtilsProvider;

  private Provider<StringPreferenceType> providePricesPreferenceProvider;

  private Provider<CurrentPricesType> provideCurrentPricesTypeProvider;

  /**
   * One cached Scheduler, shared by billing and Environment.
   */
  private Provider<Scheduler> provideSchedulerProvider;

  private Provider<BillingType> provideBillingTypeProvider;

  /**
   * One cached database object. The pass-or-like helper, Environment and UserDetailsActivity read
   * it.
   */
  private Provider<OnceDBType> provideOnceDBProvider;

  private Provider<StringPreferenceType> provideAppConfigPreferenceProvider;

  private Provider<CurrentAppConfigType> provideCurrentAppConfigTypeProvider;

  private Provider<BooleanPreferenceType> provideFeaturePickTomorrowUnlockPreferenceProvider;

  private Provider<BooleanPreferenceType> provideFeatureGetAnotherMatchUnlockPreferenceProvider;

  private Provider<LongPreferenceType> provideLastOpenRateTheAppDialogPreferenceProvider;

  private Provider<IntPreferenceType> provideDisplaySubscriptionTrialCountPreferenceProvider;

  private Provider<IntPreferenceType> provideDisplayRateProfileTutoCountPreferenceProvider;

  private Provider<StringPreferenceType> provideDisplayCASubscriptionTrialCountPreferenceProvider;

  private Provider<StringPreferenceType> provideDisplayCAInstantMatchCountPreferenceProvider;

  private Provider<StringPreferenceType> provideCallToActionEmailStatePreferenceProvider;

  /**
   * Built from Moshi and the eight event preferences declared just above, which are not read
   * anywhere else in this class.
   */
  private Provider<EventStoreType> provideEventStoreTypeProvider;

  private Provider<RxBus<SettingsUIEvent>> provideSettingsUIEventRxBusProvider;

  private Provider<RxBus<InAppPaymentUIEvent>> provideInAppPaymentUIEventRxBusProvider;

  private Provider<RxBus<SmsRetrieverUIEvent>> provideSmsRetrieverUIEventRxBusProvider;

  private Provider<RxBus<RemoteBottomNavUIEvent>> provideRemoteBottomNavUIEventRxBusProvider;

  private Provider<RxBus<UpdateNotificationBadgeUIEvent>> provideUpdateNotificationBadgeUIEventRxBusProvider;

  /**
   * Combines the five typed RxBus providers declared above. Those buses are reached only through
   * this object, and it is given to Environment and to the receivers and activities that post or
   * listen to UI events.
   */
  private Provider<RxEventUIBus> provideEventUIBusProvider;

  private Provider<ChatHelper> provideChatHelperProvider;

  /**
   * The provider injected most often. A single cached Router, built from analytics and the current
   * app config, is shared by Environment and by every activity and fragment whose inject helper
   * sets a router.
   */
  private Provider<Router> provideRouterProvider;

  private Provider<PassOrLikeHandlingHelper> providePassOrLikeHandlingSingletonProvider;

  private Provider<BatchPushNotificationType> provideBatchPushNotificationTypeProvider;

  /**
   * The top of the graph. Its provider holds nineteen dependency providers, so the first get() can
   * build much of the object graph in one go.
   */
  private Provider<Environment> provideEnvironmentProvider;

  /**
   * All wiring happens here, once. After the constructor returns, every provider field has been
   * set, but the objects themselves wait until their first get().
   */
  private DaggerOnceApplicationComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Starts with all thirteen module slots empty. Only onceApplicationModule has to be set before
   * build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order of assignments matters. Each factory receives the provider fields as they are at
   * that moment, so a provider assigned before one of its dependencies would capture a null
   * reference, and its first get() would then fail. Every dependency below is assigned before the
   * provider that reads it.
   */
  private void initialize(final Builder builder) {

    // Assigned first because Moshi is read by the current-user, login-signup, API,
    // customer-support, prices, app-config and event-store providers that follow.
    this.provideMoshiProvider =
        DoubleCheck.provider(NetworkModule_ProvideMoshiFactory.create(builder.networkModule));

    this.provideBatchUserAttributeTypeProvider =
        DoubleCheck.provider(
            PushNotificationModule_ProvideBatchUserAttributeTypeFactory.create(
                builder.pushNotificationModule));

    // BatchUser depends on the attribute-type provider, so that provider has to be set on the line
    // before.
    this.provideBatchUserProvider =
        DoubleCheck.provider(
            PushNotificationModule_ProvideBatchUserFactory.create(
                builder.pushNotificationModule, provideBatchUserAttributeTypeProvider));

    // Must exist before any of the preference providers that follow, since each of them reads this
    // field.
    this.provideSharedPreferencesProvider =
        DoubleCheck.provider(
            OnceApplicationModule_ProvideSharedPreferencesFactory.create(
                builder.onceApplicationModule));

    this.provideUserPreferenceProvider =
        DoubleCheck.provider(
            UserMePreferenceModule_ProvideUserPreferenceFactory.create(
                builder.userMePreferenceModule, provideSharedPreferencesProvider));

    this.provideAccessTokenPreferenceProvider =
        DoubleCheck.provider(
            UserMePreferenceModule_ProvideAccessTokenPreferenceFactory.create(
                builder.userMePreferenceModule, provideSharedPreferencesProvider));

    // Built from four providers already set above: Moshi, BatchUser and the two user preferences.
    // Creating the current user on first get() therefore creates the BatchUser, the attribute type
    // and the shared preferences as well, if they do not exist yet.
    this.provideCurrentUserTypeProvider =
        DoubleCheck.provider(
            OnceApplicationModule_ProvideCurrentUserTypeFactory.create(
                builder.onceApplicationModule,
                provideMoshiProvider,
                provideBatchUserProvider,
                provideUserPreferenceProvider,
                provideAccessTokenPreferenceProvider));

    this.provideSignupIdPreferenceProvider =
        DoubleCheck.provider(
            SignupPreferenceModule_ProvideSignupIdPreferenceFactory.create(
                builder.signupPreferenceModule, provideSharedPreferencesProvider));

    this.provideSignupFlowPreferenceProvider =
        DoubleCheck.provider(
            SignupPreferenceModule_ProvideSignupFlowPreferenceFactory.create(
                builder.signupPreferenceModule, provideSharedPreferencesProvider));

    this.providePhonePreferenceProvider =
        DoubleCheck.provider(
            SignupPreferenceModule_ProvidePhonePreferenceFactory.create(
                builder.signupPreferenceModule, provideSharedPreferencesProvider));

    this.provideFacebookInfosPreferenceProvider =
        DoubleCheck.provider(
            SignupPreferenceModule_ProvideFacebookInfosPreferenceFactory.create(
                builder.signupPreferenceModule, provideSharedPreferencesProvider));

    // Needs the four signup preferences assigned just above. Their order among themselves does not
    // matter, only that all four come before this line.
    this.provideCurrentLoginSignupTypeProvider =
        DoubleCheck.provider(
            OnceApplicationModule_ProvideCurrentLoginSignupTypeFactory.create(
                builder.onceApplicationModule,
                provideMoshiProvider,
                provideSignupIdPreferenceProvider,
                provideSignupFlowPreferenceProvider,
                providePhonePreferenceProvider,
                provideFacebookInfosPreferenceProvider));

    // Deliberately left without DoubleCheck, unlike its neighbours, so each read asks the module
    // again.
    this.provideApplicationProvider =
        OnceApplicationModule_ProvideApplicationFactory.create(builder.onceApplicationModule);

    this.providePackageInfoProvider =
        DoubleCheck.provider(
            OnceApplicationModule_ProvidePackageInfoFactory.create(
                builder.onceApplicationModule, provideApplicationProvider));

    // Build depends on PackageInfo, which in turn depends on the application provider, so the
    // three are assigned in this order.
    this.provideBuildProvider =
        DoubleCheck.provider(
            OnceApplicationModule_ProvideBuildFactory.create(
                builder.onceApplicationModule, providePackageInfoProvider));

    this.provideLocaleProvider =
        DoubleCheck.provider(
            OnceApplicationModule_ProvideLocaleFactory.create(builder.onceApplicationModule));

    // Joins the current user, Build and Locale. Building it indirectly triggers the whole
    // current-user chain above on the first request through the main client.
    this.provideApiOnceRequestInterceptorProvider =
        DoubleCheck.provider(
            ApiOnceModule_ProvideApiOnceRequestInterceptorFactory.create(
                builder.apiOnceModule,
                provideCurrentUserTypeProvider,
                provideBuildProvider,
                provideLocaleProvider));

    this.provideLoggingInterceptorProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideLoggingInterceptorFactory.create(builder.networkModule));

    // Like the application provider, not cached, and it must be assigned before the Chuck
    // interceptor, which reads it on the next line.
    this.provideContextProvider =
        OnceApplicationModule_ProvideContextFactory.create(builder.onceApplicationModule);

    this.provideChuckInterceptorProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideChuckInterceptorFactory.create(
                builder.networkModule, provideContextProvider));

    // Takes the request, logging and Chuck interceptors. Because the latter two are cached, the
    // customer-support client below receives the very same interceptor objects.
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(
            ApiOnceModule_ProvideOkHttpClientFactory.create(
                builder.apiOnceModule,
                provideApiOnceRequestInterceptorProvider,
                provideLoggingInterceptorProvider,
                provideChuckInterceptorProvider));

    this.provideApiRetrofitProvider =
        DoubleCheck.provider(
            ApiOnceModule_ProvideApiRetrofitFactory.create(
                builder.apiOnceModule, provideOkHttpClientProvider, provideMoshiProvider));

    // The Retrofit service is created from the cached Retrofit, so one service instance backs the
    // API type. Asking the service for something builds the client, the interceptors and the
    // current user behind it if needed.
    this.provideApiOnceServiceProvider =
        DoubleCheck.provider(
            ApiOnceModule_ProvideApiOnceServiceFactory.create(
                builder.apiOnceModule, provideApiRetrofitProvider));

    // Wraps the service together with Moshi. Billing and Environment both depend on this single
    // cached instance.
    this.provideApiOnceTypeProvider =
        DoubleCheck.provider(
            ApiOnceModule_ProvideApiOnceTypeFactory.create(
                builder.apiOnceModule, provideApiOnceServiceProvider, provideMoshiProvider));

    // Reuses the logging and Chuck providers from above but no request interceptor, so
    // customer-support calls go out without whatever that interceptor adds to main API calls.
    this.provideOkHttpClientProvider2 =
        DoubleCheck.provider(
            ApiCustomerSupportModule_ProvideOkHttpClientFactory.create(
                builder.apiCustomerSupportModule,
                provideLoggingInterceptorProvider,
                provideChuckInterceptorProvider));

    this.provideApiRetrofitProvider2 =
        DoubleCheck.provider(
            ApiCustomerSupportModule_ProvideApiRetrofitFactory.create(
                builder.apiCustomerSupportModule, provideOkHttpClientProvider2, provideMoshiProvider));

    this.provideApiCustomerSupportServiceProvider =
        DoubleCheck.provider(
            ApiCustomerSupportModule_ProvideApiCustomerSupportServiceFactory.create(
                builder.apiCustomerSupportModule, provideApiRetrofitProvider2));

    // Needs PackageInfo in addition to its service and Moshi. PackageInfo is therefore built by
    // whichever of this provider and Build is asked first, and then reused by the other.
    this.provideApiCustomerSupportTypeProvider =
        DoubleCheck.provider(
            ApiCustomerSupportModule_ProvideApiCustomerSupportTypeFactory.create(
                builder.apiCustomerSupportModule,
                provideApiCustomerSupportServiceProvider,
                providePackageInfoProvider,
                provideMoshiProvider));

    // Of the four tracking clients, only the Adjust one depends on the current user. The Facebook
    // and Firebase clients need just the context, and the Batch client needs nothing beyond its
    // module.
    this.provideTrackingClientAdjustTypeProvider =
        DoubleCheck.provider(
            AnalyticsModule_ProvideTrackingClientAdjustTypeFactory.create(
                builder.analyticsModule, provideContextProvider, provideCurrentUserTypeProvider));

    this.provideTrackingClientFacebookTypeProvider =
        DoubleCheck.provider(
            AnalyticsModule_ProvideTrackingClientFacebookTypeFactory.create(
                builder.analyticsModule, provideContextProvider));

    this.provideTrackingClientFirebaseTypeProvider =
        DoubleCheck.provider(
            AnalyticsModule_ProvideTrackingClientFirebaseTypeFactory.create(
                builder.analyticsModule, provideContextProvider));

    this.provideTrackingClientBatchTypeProvider =
        DoubleCheck.provider(
            AnalyticsModule_ProvideTrackingClientBatchTypeFactory.create(
                builder.analyticsModule));

    // All four tracking clients must be assigned above this line, because the analytics factory
    // receives their provider fields here.
    this.provideAnalyticsProvider =
        DoubleCheck.provider(
            AnalyticsModule_ProvideAnalyticsFactory.create(
                builder.analyticsModule,
                provideTrackingClientAdjustTypeProvider,
                provideTrackingClientFacebookTypeProvider,
                provideTrackingClientFirebaseTypeProvider,
                provideTrackingClientBatchTypeProvider));

    this.provideCrashReporterTypeProvider =
        DoubleCheck.provider(
            OnceApplicationModule_ProvideCrashReporterTypeFactory.create(
                builder.onceApplicationModule));

    // Cached, so MainActivity and Environment get one SharedPrefsUtils instance even though it
    // comes from the uncached context provider.
    this.provideSharedPrefsUtilsProvider =
        DoubleCheck.provider(
            OnceApplicationModule_ProvideSharedPrefsUtilsFactory.create(
                builder.onceApplicationModule, provideContextProvider));

    this.providePricesPreferenceProvider =
        DoubleCheck.provider(
            PricesPreferenceModule_ProvidePricesPreferenceFactory.create(
                builder.pricesPreferenceModule, provideSharedPreferencesProvider));

    // Built from Moshi and the prices preference assigned just above. Billing and Environment
    // share this instance.
    this.provideCurrentPricesTypeProvider =
        DoubleCheck.provider(
            OnceApplicationModule_ProvideCurrentPricesTypeFactory.create(
                builder.onceApplicationModule, provideMoshiProvider, providePricesPreferenceProvider));

    this.provideSchedulerProvider =
        DoubleCheck.provider(
            OnceApplicationModule_ProvideSchedulerFactory.create(builder.onceApplicationModule));

    // Six dependencies, all assigned earlier: context, current user, prices, API type, analytics
    // and scheduler. The first get() of billing can therefore build the network stack, the
    // tracking clients and the current user if none of them exist yet.
    this.provideBillingTypeProvider =
        DoubleCheck.provider(
            OnceApplicationModule_ProvideBillingTypeFactory.create(
                builder.onceApplicationModule,
                provideContextProvider,
                provideCurrentUserTypeProvider,
                provideCurrentPricesTypeProvider,
                provideApiOnceTypeProvider,
                provideAnalyticsProvider,
                provideSchedulerProvider));

    this.provideOnceDBProvider =
        DoubleCheck.provider(
            OnceApplicationModule_ProvideOnceDBFactory.create(
                builder.onceApplicationModule, provideContextProvider));

    this.provideAppConfigPreferenceProvider =
        DoubleCheck.provider(
            AppConfigPreferenceModule_ProvideAppConfigPreferenceFactory.create(
                builder.appConfigPreferenceModule, provideSharedPreferencesProvider));

    // Read by Router, Environment and ProfileFragment, so the app config they see comes from one
    // cached object.
    this.provideCurrentAppConfigTypeProvider =
        DoubleCheck.provider(
            OnceApplicationModule_ProvideCurrentAppConfigTypeFactory.create(
                builder.onceApplicationModule,
                provideMoshiProvider,
                provideAppConfigPreferenceProvider));

    // Eight event preferences follow, all made from the same module and the same SharedPreferences
    // instance. Two are boolean, one is long, two are int and three are string. Their order among
    // themselves does not matter, but all of them must come before the event-store line.
    this.provideFeaturePickTomorrowUnlockPreferenceProvider =
        DoubleCheck.provider(
            EventPreferenceModule_ProvideFeaturePickTomorrowUnlockPreferenceFactory.create(
                builder.eventPreferenceModule, provideSharedPreferencesProvider));

    this.provideFeatureGetAnotherMatchUnlockPreferenceProvider =
        DoubleCheck.provider(
            EventPreferenceModule_ProvideFeatureGetAnotherMatchUnlockPreferenceFactory.create(
                builder.eventPreferenceModule, provideSharedPreferencesProvider));

    this.provideLastOpenRateTheAppDialogPreferenceProvider =
        DoubleCheck.provider(
            EventPreferenceModule_ProvideLastOpenRateTheAppDialogPreferenceFactory.create(
                builder.eventPreferenceModule, provideSharedPreferencesProvider));

    this.provideDisplaySubscriptionTrialCountPreferenceProvider =
        DoubleCheck.provider(
            EventPreferenceModule_ProvideDisplaySubscriptionTrialCountPreferenceFactory.create(
                builder.eventPreferenceModule, provideSharedPreferencesProvider));

    this.provideDisplayRateProfileTutoCountPreferenceProvider =
        DoubleCheck.provider(
            EventPreferenceModule_ProvideDisplayRateProfileTutoCountPreferenceFactory.create(
                builder.eventPreferenceModule, provideSharedPreferencesProvider));

    this.provideDisplayCASubscriptionTrialCountPreferenceProvider =
        DoubleCheck.provider(
            EventPreferenceModule_ProvideDisplayCASubscriptionTrialCountPreferenceFactory.create(
                builder.eventPreferenceModule, provideSharedPreferencesProvider));

    this.provideDisplayCAInstantMatchCountPreferenceProvider =
        DoubleCheck.provider(
            EventPreferenceModule_ProvideDisplayCAInstantMatchCountPreferenceFactory.create(
                builder.eventPreferenceModule, provideSharedPreferencesProvider));

    this.provideCallToActionEmailStatePreferenceProvider =
        DoubleCheck.provider(
            EventPreferenceModule_ProvideCallToActionEmailStatePreferenceFactory.create(
                builder.eventPreferenceModule, provideSharedPreferencesProvider));

    // Receives Moshi plus the eight event preference providers in a fixed order that must match
    // the factory's parameter list, since several of them share the same type and a swap would go
    // unnoticed.
    this.provideEventStoreTypeProvider =
        DoubleCheck.provider(
            OnceApplicationModule_ProvideEventStoreTypeFactory.create(
                builder.onceApplicationModule,
                provideMoshiProvider,
                provideFeaturePickTomorrowUnlockPreferenceProvider,
                provideFeatureGetAnotherMatchUnlockPreferenceProvider,
                provideLastOpenRateTheAppDialogPreferenceProvider,
                provideDisplaySubscriptionTrialCountPreferenceProvider,
                provideDisplayRateProfileTutoCountPreferenceProvider,
                provideDisplayCASubscriptionTrialCountPreferenceProvider,
                provideDisplayCAInstantMatchCountPreferenceProvider,
                provideCallToActionEmailStatePreferenceProvider));

    // Five separate typed buses, one per UI event type. Each is cached, so everything that reaches
    // a bus through RxEventUIBus is looking at the same bus instance.
    this.provideSettingsUIEventRxBusProvider =
        DoubleCheck.provider(
            RxBusModule_ProvideSettingsUIEventRxBusFactory.create(builder.rxBusModule));

    this.provideInAppPaymentUIEventRxBusProvider =
        DoubleCheck.provider(
            RxBusModule_ProvideInAppPaymentUIEventRxBusFactory.create(builder.rxBusModule));

    this.provideSmsRetrieverUIEventRxBusProvider =
        DoubleCheck.provider(
            RxBusModule_ProvideSmsRetrieverUIEventRxBusFactory.create(builder.rxBusModule));

    this.provideRemoteBottomNavUIEventRxBusProvider =
        DoubleCheck.provider(
            RxBusModule_ProvideRemoteBottomNavUIEventRxBusFactory.create(builder.rxBusModule));

    this.provideUpdateNotificationBadgeUIEventRxBusProvider =
        DoubleCheck.provider(
            RxBusModule_ProvideUpdateNotificationBadgeUIEventRxBusFactory.create(
                builder.rxBusModule));

    // Must come after all five bus providers. The combined bus is what gets injected, not the
    // individual RxBus objects.
    this.provideEventUIBusProvider =
        DoubleCheck.provider(
            RxBusModule_ProvideEventUIBusFactory.create(
                builder.rxBusModule,
                provideSettingsUIEventRxBusProvider,
                provideInAppPaymentUIEventRxBusProvider,
                provideSmsRetrieverUIEventRxBusProvider,
                provideRemoteBottomNavUIEventRxBusProvider,
                provideUpdateNotificationBadgeUIEventRxBusProvider));

    this.provideChatHelperProvider =
        DoubleCheck.provider(
            OnceApplicationModule_ProvideChatHelperFactory.create(
                builder.onceApplicationModule, provideContextProvider));

    // Depends on analytics and app config, both assigned above. It is placed late only because
    // those chains have to exist first.
    this.provideRouterProvider =
        DoubleCheck.provider(
            RouterModule_ProvideRouterFactory.create(
                builder.routerModule, provideAnalyticsProvider, provideCurrentAppConfigTypeProvider));

    // Backed by the cached database, so every screen given this helper shares both the helper and
    // the database behind it.
    this.providePassOrLikeHandlingSingletonProvider =
        DoubleCheck.provider(
            OnceApplicationModule_ProvidePassOrLikeHandlingSingletonFactory.create(
                builder.onceApplicationModule, provideOnceDBProvider));

    this.provideBatchPushNotificationTypeProvider =
        DoubleCheck.provider(
            PushNotificationModule_ProvideBatchPushNotificationTypeFactory.create(
                builder.pushNotificationModule, provideContextProvider));

    // Assigned last because it reads nineteen providers set above. A first environment() call
    // therefore walks down this list and creates anything still missing; later calls just return
    // the cached Environment.
    this.provideEnvironmentProvider =
        DoubleCheck.provider(
            OnceApplicationModule_ProvideEnvironmentFactory.create(
                builder.onceApplicationModule,
                provideCurrentUserTypeProvider,
                provideCurrentLoginSignupTypeProvider,
                provideApiOnceTypeProvider,
                provideApiCustomerSupportTypeProvider,
                provideAnalyticsProvider,
                provideCrashReporterTypeProvider,
                provideSharedPrefsUtilsProvider,
                provideBillingTypeProvider,
                provideOnceDBProvider,
                provideCurrentPricesTypeProvider,
                provideCurrentAppConfigTypeProvider,
                provideEventStoreTypeProvider,
                provideLocaleProvider,
                provideSchedulerProvider,
                provideEventUIBusProvider,
                provideChatHelperProvider,
                provideRouterProvider,
                providePassOrLikeHandlingSingletonProvider,
                provideBatchPushNotificationTypeProvider));
  }

  /**
   * Calling this has no effect: it touches no provider, so nothing is created.
   */
  @Override
  public void inject(OnceApplication app) {
    // No members to inject.
  }

  /**
   * The first call can create much of the graph, as described at the Environment provider. Every
   * later call returns the same cached object.
   */
  @Override
  public Environment environment() {
    return provideEnvironmentProvider.get();
  }

  /**
   * Every public inject below except the SignupStepMatchFragment one hands off to a private
   * helper. The helper returns the instance for chaining, but these public methods throw that
   * return value away.
   */
  @Override
  public void inject(ClearStackedChatNotificationsBroadcastReceiver receiver) {
    injectClearStackedChatNotificationsBroadcastReceiver(receiver);
  }

  @Override
  public void inject(ClearStackedNotificationsBroadcastReceiver receiver) {
    injectClearStackedNotificationsBroadcastReceiver(receiver);
  }

  /**
   * This receiver gets only the combined UI event bus, not Environment.
   */
  @Override
  public void inject(OnceSMSBroadcastReceiver receiver) {
    injectOnceSMSBroadcastReceiver(receiver);
  }

  @Override
  public void inject(OnceBatchInterceptor onceBatchInterceptor) {
    injectOnceBatchInterceptor(onceBatchInterceptor);
  }

  /**
   * The service receives both Environment and the current user. Since both come from cached
   * providers, its current user is the same object Environment was built with.
   */
  @Override
  public void inject(ChatDirectReplyService service) {
    injectChatDirectReplyService(service);
  }

  @Override
  public void inject(MatchSettingsActivity matchSettingsActivity) {
    injectMatchSettingsActivity(matchSettingsActivity);
  }

  @Override
  public void inject(ProfileDetailsActivity profileDetailsActivity) {
    injectProfileDetailsActivity(profileDetailsActivity);
  }

  /**
   * MainActivity receives more fields than any other target here; see its helper for the order.
   */
  @Override
  public void inject(MainActivity activity) {
    injectMainActivity(activity);
  }

  @Override
  public void inject(UserDetailsActivity userDetailsActivity) {
    injectUserDetailsActivity(userDetailsActivity);
  }

  @Override
  public void inject(MatchDetailsActivity matchDetailsActivity) {
    injectMatchDetailsActivity(matchDetailsActivity);
  }

  @Override
  public void inject(SettingsActivity settingsActivity) {
    injectSettingsActivity(settingsActivity);
  }

  @Override
  public void inject(ChatMatchActivity chatMatchActivity) {
    injectChatMatchActivity(chatMatchActivity);
  }

  @Override
  public void inject(LoginSignupActivity loginSignupActivity) {
    injectLoginSignupActivity(loginSignupActivity);
  }

  @Override
  public void inject(SplashScreenActivity splashScreenActivity) {
    injectSplashScreenActivity(splashScreenActivity);
  }

  @Override
  public void inject(MyPicturesActivity myPicturesActivity) {
    injectMyPicturesActivity(myPicturesActivity);
  }

  @Override
  public void inject(SubscriptionBlockingActivity subscriptionBlockingActivity) {
    injectSubscriptionBlockingActivity(subscriptionBlockingActivity);
  }

  @Override
  public void inject(SubscriptionExpiredActivity subscriptionExpiredActivity) {
    injectSubscriptionExpiredActivity(subscriptionExpiredActivity);
  }

  @Override
  public void inject(InAppPickPlanActivity inAppPickPlanActivity) {
    injectInAppPickPlanActivity(inAppPickPlanActivity);
  }

  @Override
  public void inject(GetAnotherMatchNowActivity getAnotherMatchNowActivity) {
    injectGetAnotherMatchNowActivity(getAnotherMatchNowActivity);
  }

  /**
   * Only the event bus is set on this activity; unlike the other activities in the match package,
   * it is not given a Router.
   */
  @Override
  public void inject(PickTomorrowMatchActivity pickTomorrowMatchActivity) {
    injectPickTomorrowMatchActivity(pickTomorrowMatchActivity);
  }

  @Override
  public void inject(FavoriteUserProfileActivity favoriteUserProfileActivity) {
    injectFavoriteUserProfileActivity(favoriteUserProfileActivity);
  }

  @Override
  public void inject(WhoRateMeFragment whoRateMeFragment) {
    injectWhoRateMeFragment(whoRateMeFragment);
  }

  @Override
  public void inject(MatchFragment matchFragment) {
    injectMatchFragment(matchFragment);
  }

  @Override
  public void inject(ConnectionsFragment connectionsFragment) {
    injectConnectionsFragment(connectionsFragment);
  }

  @Override
  public void inject(ProfileFragment profileFragment) {
    injectProfileFragment(profileFragment);
  }

  @Override
  public void inject(RateProfilesFragment rateProfilesFragment) {
    injectRateProfilesFragment(rateProfilesFragment);
  }

  /**
   * As with the application inject, no provider is read, so injecting this fragment never triggers
   * object creation.
   */
  @Override
  public void inject(SignupStepMatchFragment signupStepMatchFragment) {
    // No members to inject.
  }

  @Override
  public void inject(BuyChatRequestInChatDialogFragment buyChatRequestInChatDialogFragment) {
    injectBuyChatRequestInChatDialogFragment(buyChatRequestInChatDialogFragment);
  }

  @Override
  public void inject(AcceptLikeMessageInChatDialogFragment acceptLikeMessageInChatDialogFragment) {
    injectAcceptLikeMessageInChatDialogFragment(acceptLikeMessageInChatDialogFragment);
  }

  @Override
  public void inject(MatchDialogFragment matchDialogFragment) {
    injectMatchDialogFragment(matchDialogFragment);
  }

  /**
   * Sets the receiver's environment field. If this is the first access anywhere, the call builds
   * Environment and its whole dependency chain before the field is set.
   */
  private ClearStackedChatNotificationsBroadcastReceiver
      injectClearStackedChatNotificationsBroadcastReceiver(
          ClearStackedChatNotificationsBroadcastReceiver instance) {
    ClearStackedChatNotificationsBroadcastReceiver_MembersInjector.injectMEnvironment(
        instance, provideEnvironmentProvider.get());
    return instance;
  }

  private ClearStackedNotificationsBroadcastReceiver
      injectClearStackedNotificationsBroadcastReceiver(
          ClearStackedNotificationsBroadcastReceiver instance) {
    ClearStackedNotificationsBroadcastReceiver_MembersInjector.injectMEnvironment(
        instance, provideEnvironmentProvider.get());
    return instance;
  }

  private OnceSMSBroadcastReceiver injectOnceSMSBroadcastReceiver(
      OnceSMSBroadcastReceiver instance) {
    // Supplies the same RxEventUIBus that MainActivity and Environment receive, so events this
    // receiver posts can reach their listeners.
    OnceSMSBroadcastReceiver_MembersInjector.injectMRxEventUIBus(
        instance, provideEventUIBusProvider.get());
    return instance;
  }

  private OnceBatchInterceptor injectOnceBatchInterceptor(OnceBatchInterceptor instance) {
    OnceBatchInterceptor_MembersInjector.injectMEnvironment(
        instance, provideEnvironmentProvider.get());
    return instance;
  }

  /**
   * The two fields are set one after another. The order has no effect on the values, since both
   * come from cached providers and Environment already holds the same current user.
   */
  private ChatDirectReplyService injectChatDirectReplyService(ChatDirectReplyService instance) {
    ChatDirectReplyService_MembersInjector.injectMEnvironment(
        instance, provideEnvironmentProvider.get());
    ChatDirectReplyService_MembersInjector.injectMCurrentUser(
        instance, provideCurrentUserTypeProvider.get());
    return instance;
  }

  private MatchSettingsActivity injectMatchSettingsActivity(MatchSettingsActivity instance) {
    MatchSettingsActivity_MembersInjector.injectMRouter(instance, provideRouterProvider.get());
    return instance;
  }

  private ProfileDetailsActivity injectProfileDetailsActivity(ProfileDetailsActivity instance) {
    ProfileDetailsActivity_MembersInjector.injectMRouter(instance, provideRouterProvider.get());
    return instance;
  }

  /**
   * Six fields are set in turn. Analytics is fetched first, so by the time the router is built on
   * the last line, the analytics it needs already exists and is reused. Every value comes from a
   * cached provider, so re-injecting a recreated activity gives it the same objects again.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    MainActivity_MembersInjector.injectMAnalytics(instance, provideAnalyticsProvider.get());
    MainActivity_MembersInjector.injectMRxEventUIBus(instance, provideEventUIBusProvider.get());
    MainActivity_MembersInjector.injectMSharedPrefsUtils(
        instance, provideSharedPrefsUtilsProvider.get());
    MainActivity_MembersInjector.injectMCurrentUser(
        instance, provideCurrentUserTypeProvider.get());
    // The pass-or-like helper shared with MatchDetailsActivity, ChatMatchActivity and
    // MatchFragment. A single cached instance is shared across all of them.
    MainActivity_MembersInjector.injectMPassOrLikeHandlingHelper(
        instance, providePassOrLikeHandlingSingletonProvider.get());
    MainActivity_MembersInjector.injectMRouter(instance, provideRouterProvider.get());
    return instance;
  }

  /**
   * Gets the shared event bus and the cached database. It is one of the activities that receive no
   * Router from this component.
   */
  private UserDetailsActivity injectUserDetailsActivity(UserDetailsActivity instance) {
    UserDetailsActivity_MembersInjector.injectMRxEventUIBus(
        instance, provideEventUIBusProvider.get());
    UserDetailsActivity_MembersInjector.injectMOnceDB(instance, provideOnceDBProvider.get());
    return instance;
  }

  private MatchDetailsActivity injectMatchDetailsActivity(MatchDetailsActivity instance) {
    MatchDetailsActivity_MembersInjector.injectMRouter(instance, provideRouterProvider.get());
    MatchDetailsActivity_MembersInjector.injectMPassOrLikeHandlingHelper(
        instance, providePassOrLikeHandlingSingletonProvider.get());
    return instance;
  }

  private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
    SettingsActivity_MembersInjector.injectMRouter(instance, provideRouterProvider.get());
    return instance;
  }

  private ChatMatchActivity injectChatMatchActivity(ChatMatchActivity instance) {
    ChatMatchActivity_MembersInjector.injectMRouter(instance, provideRouterProvider.get());
    ChatMatchActivity_MembersInjector.injectMPassOrLikeHandlingHelper(
        instance, providePassOrLikeHandlingSingletonProvider.get());
    return instance;
  }

  private LoginSignupActivity injectLoginSignupActivity(LoginSignupActivity instance) {
    LoginSignupActivity_MembersInjector.injectMRouter(instance, provideRouterProvider.get());
    return instance;
  }

  /**
   * Besides the router, the splash screen receives the cached Batch push notification object, the
   * same one Environment holds.
   */
  private SplashScreenActivity injectSplashScreenActivity(SplashScreenActivity instance) {
    SplashScreenActivity_MembersInjector.injectMRouter(instance, provideRouterProvider.get());
    SplashScreenActivity_MembersInjector.injectMBatchPushNotification(
        instance, provideBatchPushNotificationTypeProvider.get());
    return instance;
  }

  private MyPicturesActivity injectMyPicturesActivity(MyPicturesActivity instance) {
    MyPicturesActivity_MembersInjector.injectMRouter(instance, provideRouterProvider.get());
    return instance;
  }

  private SubscriptionBlockingActivity injectSubscriptionBlockingActivity(
      SubscriptionBlockingActivity instance) {
    SubscriptionBlockingActivity_MembersInjector.injectMRouter(
        instance, provideRouterProvider.get());
    return instance;
  }

  private SubscriptionExpiredActivity injectSubscriptionExpiredActivity(
      SubscriptionExpiredActivity instance) {
    SubscriptionExpiredActivity_MembersInjector.injectMRouter(
        instance, provideRouterProvider.get());
    return instance;
  }

  private InAppPickPlanActivity injectInAppPickPlanActivity(InAppPickPlanActivity instance) {
    InAppPickPlanActivity_MembersInjector.injectMRouter(instance, provideRouterProvider.get());
    return instance;
  }

  private GetAnotherMatchNowActivity injectGetAnotherMatchNowActivity(
      GetAnotherMatchNowActivity instance) {
    GetAnotherMatchNowActivity_MembersInjector.injectMRouter(instance, provideRouterProvider.get());
    return instance;
  }

  private PickTomorrowMatchActivity injectPickTomorrowMatchActivity(
      PickTomorrowMatchActivity instance) {
    // The only field set on this activity is the shared event bus.
    PickTomorrowMatchActivity_MembersInjector.injectMRxEventUIBus(
        instance, provideEventUIBusProvider.get());
    return instance;
  }

  private FavoriteUserProfileActivity injectFavoriteUserProfileActivity(
      FavoriteUserProfileActivity instance) {
    FavoriteUserProfileActivity_MembersInjector.injectMRouter(instance, provideRouterProvider.get());
    return instance;
  }

  private WhoRateMeFragment injectWhoRateMeFragment(WhoRateMeFragment instance) {
    WhoRateMeFragment_MembersInjector.injectMRouter(instance, provideRouterProvider.get());
    return instance;
  }

  private MatchFragment injectMatchFragment(MatchFragment instance) {
    MatchFragment_MembersInjector.injectMRouter(instance, provideRouterProvider.get());
    MatchFragment_MembersInjector.injectMPassOrLikeHandlingHelper(
        instance, providePassOrLikeHandlingSingletonProvider.get());
    return instance;
  }

  private ConnectionsFragment injectConnectionsFragment(ConnectionsFragment instance) {
    ConnectionsFragment_MembersInjector.injectMRouter(instance, provideRouterProvider.get());
    return instance;
  }

  /**
   * ProfileFragment is the only target here given the current app config directly. It is the same
   * instance Router and Environment were built with.
   */
  private ProfileFragment injectProfileFragment(ProfileFragment instance) {
    ProfileFragment_MembersInjector.injectMRouter(instance, provideRouterProvider.get());
    ProfileFragment_MembersInjector.injectMCurrentAppConfig(
        instance, provideCurrentAppConfigTypeProvider.get());
    return instance;
  }

  private RateProfilesFragment injectRateProfilesFragment(RateProfilesFragment instance) {
    RateProfilesFragment_MembersInjector.injectMRouter(instance, provideRouterProvider.get());
    return instance;
  }

  private BuyChatRequestInChatDialogFragment injectBuyChatRequestInChatDialogFragment(
      BuyChatRequestInChatDialogFragment instance) {
    BuyChatRequestInChatDialogFragment_MembersInjector.injectMRouter(
        instance, provideRouterProvider.get());
    return instance;
  }

  private AcceptLikeMessageInChatDialogFragment injectAcceptLikeMessageInChatDialogFragment(
      AcceptLikeMessageInChatDialogFragment instance) {
    AcceptLikeMessageInChatDialogFragment_MembersInjector.injectMRouter(
        instance, provideRouterProvider.get());
    return instance;
  }

  /**
   * Like the other dialog fragments, it receives only the shared Router.
   */
  private MatchDialogFragment injectMatchDialogFragment(MatchDialogFragment instance) {
    MatchDialogFragment_MembersInjector.injectMRouter(instance, provideRouterProvider.get());
    return instance;
  }

  /**
   * Holds one slot per module. Each setter rejects null, so a slot is either empty or holds a
   * module; build() then fills the remaining empty ones.
   */
  public static final class Builder {
    private PushNotificationModule pushNotificationModule;

    private UserMePreferenceModule userMePreferenceModule;

    private SignupPreferenceModule signupPreferenceModule;

    /**
     * The only module with no default. build() refuses to run while this is null, because the
     * application, context, shared preferences and many other providers come from it.
     */
    private OnceApplicationModule onceApplicationModule;

    private NetworkModule networkModule;

    private ApiOnceModule apiOnceModule;

    private ApiCustomerSupportModule apiCustomerSupportModule;

    private AnalyticsModule analyticsModule;

    private PricesPreferenceModule pricesPreferenceModule;

    private AppConfigPreferenceModule appConfigPreferenceModule;

    private EventPreferenceModule eventPreferenceModule;

    private RxBusModule rxBusModule;

    private RouterModule routerModule;

    /**
     * Private, so builders are obtained only through DaggerOnceApplicationComponent.builder().
     */
    private Builder() {
    }

    /**
     * Checks the required module, then gives every other empty slot a new module. If only
     * onceApplicationModule was set, twelve default modules are created. The filled-in slots stay
     * in this builder, so calling build() again makes a new component with its own cached objects
     * but the same module instances.
     */
    public OnceApplicationComponent build() {
      // Throws IllegalStateException whose message is the module's canonical class name followed
      // by " must be set". No component is created in that case.
      if (onceApplicationModule == null) {
        throw new IllegalStateException(
            OnceApplicationModule.class.getCanonicalName() + " must be set");
      }
      // The defaults are created with no-argument constructors. A module set through its setter is
      // kept as given and not replaced.
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (pushNotificationModule == null) {
        this.pushNotificationModule = new PushNotificationModule();
      }
      if (userMePreferenceModule == null) {
        this.userMePreferenceModule = new UserMePreferenceModule();
      }
      if (signupPreferenceModule == null) {
        this.signupPreferenceModule = new SignupPreferenceModule();
      }
      if (apiOnceModule == null) {
        this.apiOnceModule = new ApiOnceModule();
      }
      if (apiCustomerSupportModule == null) {
        this.apiCustomerSupportModule = new ApiCustomerSupportModule();
      }
      if (analyticsModule == null) {
        this.analyticsModule = new AnalyticsModule();
      }
      if (pricesPreferenceModule == null) {
        this.pricesPreferenceModule = new PricesPreferenceModule();
      }
      if (appConfigPreferenceModule == null) {
        this.appConfigPreferenceModule = new AppConfigPreferenceModule();
      }
      if (eventPreferenceModule == null) {
        this.eventPreferenceModule = new EventPreferenceModule();
      }
      if (rxBusModule == null) {
        this.rxBusModule = new RxBusModule();
      }
      if (routerModule == null) {
        this.routerModule = new RouterModule();
      }
      // The component constructor reads the builder's fields immediately in initialize(), so every
      // slot must be filled by this point.
      return new DaggerOnceApplicationComponent(this);
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException on a null argument, so passing null
     * fails here rather than later in build(). Calling a setter again replaces the earlier module.
     */
    public Builder onceApplicationModule(OnceApplicationModule onceApplicationModule) {
      this.onceApplicationModule = Preconditions.checkNotNull(onceApplicationModule);
      return this;
    }

    /**
     * Same rule as the other setters: a null argument throws at once, and a later call overwrites
     * an earlier one. A module supplied here is used instead of a default one.
     */
    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder apiOnceModule(ApiOnceModule apiOnceModule) {
      this.apiOnceModule = Preconditions.checkNotNull(apiOnceModule);
      return this;
    }

    public Builder apiCustomerSupportModule(ApiCustomerSupportModule apiCustomerSupportModule) {
      this.apiCustomerSupportModule = Preconditions.checkNotNull(apiCustomerSupportModule);
      return this;
    }

    public Builder analyticsModule(AnalyticsModule analyticsModule) {
      this.analyticsModule = Preconditions.checkNotNull(analyticsModule);
      return this;
    }

    public Builder rxBusModule(RxBusModule rxBusModule) {
      this.rxBusModule = Preconditions.checkNotNull(rxBusModule);
      return this;
    }

    public Builder routerModule(RouterModule routerModule) {
      this.routerModule = Preconditions.checkNotNull(routerModule);
      return this;
    }

    @Deprecated
    public Builder preferenceModule(PreferenceModule preferenceModule) {
      Preconditions.checkNotNull(preferenceModule);
      return this;
    }

    public Builder userMePreferenceModule(UserMePreferenceModule userMePreferenceModule) {
      this.userMePreferenceModule = Preconditions.checkNotNull(userMePreferenceModule);
      return this;
    }

    public Builder signupPreferenceModule(SignupPreferenceModule signupPreferenceModule) {
      this.signupPreferenceModule = Preconditions.checkNotNull(signupPreferenceModule);
      return this;
    }

    public Builder appConfigPreferenceModule(AppConfigPreferenceModule appConfigPreferenceModule) {
      this.appConfigPreferenceModule = Preconditions.checkNotNull(appConfigPreferenceModule);
      return this;
    }

    public Builder pricesPreferenceModule(PricesPreferenceModule pricesPreferenceModule) {
      this.pricesPreferenceModule = Preconditions.checkNotNull(pricesPreferenceModule);
      return this;
    }

    public Builder eventPreferenceModule(EventPreferenceModule eventPreferenceModule) {
      this.eventPreferenceModule = Preconditions.checkNotNull(eventPreferenceModule);
      return this;
    }

    /**
     * The returned builder is this same object, so calls can be chained in any order before
     * build().
     */
    public Builder pushNotificationModule(PushNotificationModule pushNotificationModule) {
      this.pushNotificationModule = Preconditions.checkNotNull(pushNotificationModule);
      return this;
    }
  }
}
