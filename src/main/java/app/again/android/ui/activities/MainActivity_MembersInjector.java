/*
 * Fills six fields of a MainActivity with values taken from Dagger providers. The constructor, or
 * the static create factory, stores one provider per dependency. injectMembers then calls get on
 * each provider, in a fixed order, and hands the value to a static per-field setter. The setters
 * are public and static, so a single field can also be assigned without the injector instance.
 * Because they assign the activity's fields directly, those fields must be reachable from this
 * package, which means they cannot be private.
 */
package app.again.android.ui.activities;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.again.android.libs.CurrentUserType;
import app.again.android.libs.analytics.Analytics;
import app.again.android.libs.rooters.Router;
import app.again.android.libs.rx.bus.RxEventUIBus;
import app.again.android.libs.utils.SharedPrefsUtils;
import app.again.android.network.PassOrLikeHandlingHelper;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<Analytics> mAnalyticsProvider;
  private final Provider<RxEventUIBus> mRxEventUIBusProvider;
  private final Provider<SharedPrefsUtils> mSharedPrefsUtilsProvider;
  private final Provider<CurrentUserType> mCurrentUserProvider;
  private final Provider<PassOrLikeHandlingHelper> mPassOrLikeHandlingHelperProvider;
  private final Provider<Router> mRouterProvider;

  public MainActivity_MembersInjector(Provider<Analytics> mAnalyticsProvider,
      Provider<RxEventUIBus> mRxEventUIBusProvider,
      Provider<SharedPrefsUtils> mSharedPrefsUtilsProvider,
      Provider<CurrentUserType> mCurrentUserProvider,
      Provider<PassOrLikeHandlingHelper> mPassOrLikeHandlingHelperProvider,
      Provider<Router> mRouterProvider) {
    this.mAnalyticsProvider = mAnalyticsProvider;
    this.mRxEventUIBusProvider = mRxEventUIBusProvider;
    this.mSharedPrefsUtilsProvider = mSharedPrefsUtilsProvider;
    this.mCurrentUserProvider = mCurrentUserProvider;
    this.mPassOrLikeHandlingHelperProvider = mPassOrLikeHandlingHelperProvider;
    this.mRouterProvider = mRouterProvider;
  }

  /**
   * The static factory only forwards its arguments to the constructor, which returns a new
   * injector on every call.
   */
  public static MembersInjector<MainActivity> create(Provider<Analytics> mAnalyticsProvider,
      Provider<RxEventUIBus> mRxEventUIBusProvider,
      Provider<SharedPrefsUtils> mSharedPrefsUtilsProvider,
      Provider<CurrentUserType> mCurrentUserProvider,
      Provider<PassOrLikeHandlingHelper> mPassOrLikeHandlingHelperProvider,
      Provider<Router> mRouterProvider) {
    return new MainActivity_MembersInjector(mAnalyticsProvider, mRxEventUIBusProvider, mSharedPrefsUtilsProvider, mCurrentUserProvider, mPassOrLikeHandlingHelperProvider, mRouterProvider);
  }

  /**
   * Each call asks every provider for a value again, so whether two activities share an instance
   * depends on each provider's scope, not on this class.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    // Fields are assigned in declaration order; no field reads another field during injection, so
    // the order has no other effect.
    injectMAnalytics(instance, mAnalyticsProvider.get());
    injectMRxEventUIBus(instance, mRxEventUIBusProvider.get());
    injectMSharedPrefsUtils(instance, mSharedPrefsUtilsProvider.get());
    injectMCurrentUser(instance, mCurrentUserProvider.get());
    injectMPassOrLikeHandlingHelper(instance, mPassOrLikeHandlingHelperProvider.get());
    injectMRouter(instance, mRouterProvider.get());
  }

  /**
   * The setter overwrites the field unconditionally and does not check for null.
   */
  public static void injectMAnalytics(MainActivity instance, Analytics mAnalytics) {
    instance.mAnalytics = mAnalytics;
  }

  public static void injectMRxEventUIBus(MainActivity instance, RxEventUIBus mRxEventUIBus) {
    instance.mRxEventUIBus = mRxEventUIBus;
  }

  public static void injectMSharedPrefsUtils(MainActivity instance,
      SharedPrefsUtils mSharedPrefsUtils) {
    instance.mSharedPrefsUtils = mSharedPrefsUtils;
  }

  public static void injectMCurrentUser(MainActivity instance, CurrentUserType mCurrentUser) {
    instance.mCurrentUser = mCurrentUser;
  }

  public static void injectMPassOrLikeHandlingHelper(MainActivity instance,
      PassOrLikeHandlingHelper mPassOrLikeHandlingHelper) {
    instance.mPassOrLikeHandlingHelper = mPassOrLikeHandlingHelper;
  }

  public static void injectMRouter(MainActivity instance, Router mRouter) {
    instance.mRouter = mRouter;
  }
}
