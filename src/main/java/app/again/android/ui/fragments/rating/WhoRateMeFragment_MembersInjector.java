/*
 * Dagger members injector that writes a Router into a WhoRateMeFragment's mRouter field.
 * injectMembers asks the provider once per fragment and passes the result to the static
 * injectMRouter, which performs the field write.
 */
package app.again.android.ui.fragments.rating;

import app.again.android.libs.rooters.Router;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WhoRateMeFragment_MembersInjector implements MembersInjector<WhoRateMeFragment> {
    private final Provider<Router> mRouterProvider;

    public WhoRateMeFragment_MembersInjector(Provider<Router> mRouterProvider) {
        this.mRouterProvider = mRouterProvider;
    }

    public static MembersInjector<WhoRateMeFragment> create(Provider<Router> mRouterProvider) {
        return new WhoRateMeFragment_MembersInjector(mRouterProvider);
    }

    @Override
    public final void injectMembers(WhoRateMeFragment whoRateMeFragment) {
        injectMRouter(whoRateMeFragment, this.mRouterProvider.get());
    }

    public static void injectMRouter(WhoRateMeFragment whoRateMeFragment, Router router) {
        // The direct field write requires mRouter to be visible from this class in the same
        // package.
        whoRateMeFragment.mRouter = router;
    }
}
