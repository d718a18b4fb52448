/*
 * Dagger members injector that fills SubscriptionExpiredActivity.mRouter from a Provider<Router>.
 * injectMembers asks the provider for a Router and passes it to the static injectMRouter, which
 * writes the field directly. The field therefore cannot be private.
 */
package app.again.android.ui.activities.subscription;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.again.android.libs.rooters.Router;

public final class SubscriptionExpiredActivity_MembersInjector implements MembersInjector<SubscriptionExpiredActivity> {
    private final Provider<Router> mRouterProvider;

    public SubscriptionExpiredActivity_MembersInjector(Provider<Router> mRouterProvider) {
        this.mRouterProvider = mRouterProvider;
    }

    public static MembersInjector<SubscriptionExpiredActivity> create(Provider<Router> mRouterProvider) {
        return new SubscriptionExpiredActivity_MembersInjector(mRouterProvider);
    }

    public final void injectMembers(SubscriptionExpiredActivity subscriptionExpiredActivity) {
        // get() is called on each injection, so whether activities share one Router depends on how
        // the provider's binding is scoped.
        injectMRouter(subscriptionExpiredActivity, this.mRouterProvider.get());
    }

    public static void injectMRouter(SubscriptionExpiredActivity subscriptionExpiredActivity, Router router) {
        subscriptionExpiredActivity.mRouter = router;
    }
}
