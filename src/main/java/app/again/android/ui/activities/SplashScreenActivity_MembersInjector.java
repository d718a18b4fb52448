/*
 * Fills SplashScreenActivity's two injected fields from providers. injectMembers asks each
 * provider for a value on every call and assigns it. The static inject methods set one field
 * directly with a value the caller already has.
 */
package app.again.android.ui.activities;

import dagger.MembersInjector;

import app.again.android.libs.rooters.Router;
import app.again.android.network.push.BatchPushNotificationType;

import javax.inject.Provider;

public final class SplashScreenActivity_MembersInjector implements MembersInjector<SplashScreenActivity> {
  /**
   * Providers are stored rather than values, so each injectMembers call takes a new get() result;
   * whether that is a shared instance depends on the provider.
   */
  private final Provider<Router> mRouterProvider;

  private final Provider<BatchPushNotificationType> mBatchPushNotificationProvider;

  public SplashScreenActivity_MembersInjector(Provider<Router> mRouterProvider, Provider<BatchPushNotificationType> mBatchPushNotificationProvider) {  
    this.mRouterProvider = mRouterProvider;
    this.mBatchPushNotificationProvider = mBatchPushNotificationProvider;
  }

  /**
   * Same as calling the constructor, typed as the MembersInjector interface.
   */
  public static MembersInjector<SplashScreenActivity> create(Provider<Router> mRouterProvider, Provider<BatchPushNotificationType> mBatchPushNotificationProvider) {  
      return new SplashScreenActivity_MembersInjector(mRouterProvider, mBatchPushNotificationProvider);
  }

  @Override
  public final void injectMembers(SplashScreenActivity instance) {  
    // Router is fetched and assigned before the push notification type.
    injectMRouter(instance, mRouterProvider.get());
    injectMBatchPushNotification(instance, mBatchPushNotificationProvider.get());
  }

  /**
   * Writes the field directly; this works because the activity's fields are protected and this
   * class shares its package.
   */
  public static void injectMRouter(SplashScreenActivity instance, Router mRouter) {
    instance.mRouter = mRouter;
  }

  public static void injectMBatchPushNotification(SplashScreenActivity instance, BatchPushNotificationType mBatchPushNotification) {
    instance.mBatchPushNotification = mBatchPushNotification;
  }
}
