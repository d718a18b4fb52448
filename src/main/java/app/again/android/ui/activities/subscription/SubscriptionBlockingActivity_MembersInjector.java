/*
 * Sets SubscriptionBlockingActivity's router field from a provider: injectMembers fetches a Router
 * and passes it to the static injectMRouter, which writes the public field directly and can be
 * called alone with an existing router.
 */
package app.again.android.ui.activities.subscription;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.again.android.libs.rooters.Router;

public final class SubscriptionBlockingActivity_MembersInjector
    implements MembersInjector<SubscriptionBlockingActivity> {
  private final Provider<Router> mRouterProvider;

  public SubscriptionBlockingActivity_MembersInjector(Provider<Router> mRouterProvider) {
    this.mRouterProvider = mRouterProvider;
  }

  public static MembersInjector<SubscriptionBlockingActivity> create(
      Provider<Router> mRouterProvider) {
    return new SubscriptionBlockingActivity_MembersInjector(mRouterProvider);
  }

  @Override
  public void injectMembers(SubscriptionBlockingActivity instance) {
    // A Router is requested on every injection; whether instances are shared depends on how the
    // provider is scoped.
    injectMRouter(instance, mRouterProvider.get());
  }

  /**
   * Plain field write with no null check; the activity's getter throws later if null lands here.
   */
  public static void injectMRouter(SubscriptionBlockingActivity instance, Router mRouter) {
    instance.mRouter = mRouter;
  }
}
