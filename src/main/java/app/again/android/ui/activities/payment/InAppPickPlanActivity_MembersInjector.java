/*
 * Dagger members injector that sets the Router field of InAppPickPlanActivity from a provider.
 */
package app.again.android.ui.activities.payment;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.again.android.libs.rooters.Router;

public final class InAppPickPlanActivity_MembersInjector implements MembersInjector<InAppPickPlanActivity> {
    private final Provider<Router> mRouterProvider;

    public InAppPickPlanActivity_MembersInjector(Provider<Router> mRouterProvider) {
        this.mRouterProvider = mRouterProvider;
    }

    public static MembersInjector<InAppPickPlanActivity> create(Provider<Router> mRouterProvider) {
        return new InAppPickPlanActivity_MembersInjector(mRouterProvider);
    }

    public final void injectMembers(InAppPickPlanActivity inAppPickPlanActivity) {
        // Asks the provider on each injection; whether the same Router comes back depends on how
        // it is bound.
        injectMRouter(inAppPickPlanActivity, this.mRouterProvider.get());
    }

    /**
     * Writes the field directly, so mRouter must stay non-private.
     */
    public static void injectMRouter(InAppPickPlanActivity inAppPickPlanActivity, Router router) {
        inAppPickPlanActivity.mRouter = router;
    }
}
