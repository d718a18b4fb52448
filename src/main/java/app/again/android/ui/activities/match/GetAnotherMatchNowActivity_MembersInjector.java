/*
 * Dagger members injector that sets GetAnotherMatchNowActivity's mRouter field from a Router
 * Provider.
 */
package app.again.android.ui.activities.match;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.again.android.libs.rooters.Router;

public final class GetAnotherMatchNowActivity_MembersInjector implements MembersInjector<GetAnotherMatchNowActivity> {
    private final Provider<Router> mRouterProvider;

    public GetAnotherMatchNowActivity_MembersInjector(Provider<Router> mRouterProvider) {
        this.mRouterProvider = mRouterProvider;
    }

    public static MembersInjector<GetAnotherMatchNowActivity> create(Provider<Router> router) {
        return new GetAnotherMatchNowActivity_MembersInjector(router);
    }

    /**
     * Calls get on the provider once per injection and writes the result through injectMRouter.
     */
    public final void injectMembers(GetAnotherMatchNowActivity getAnotherMatchNowActivity) {
        injectMRouter(getAnotherMatchNowActivity, this.mRouterProvider.get());
    }

    /**
     * Writes the field directly, so mRouter must stay visible to this package; it can also be
     * called alone to set a specific Router.
     */
    public static void injectMRouter(GetAnotherMatchNowActivity getAnotherMatchNowActivity, Router router) {
        getAnotherMatchNowActivity.mRouter = router;
    }
}
