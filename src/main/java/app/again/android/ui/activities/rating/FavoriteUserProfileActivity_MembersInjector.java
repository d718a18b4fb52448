/*
 * Dagger members injector that hands FavoriteUserProfileActivity its Router. Each injectMembers
 * call takes a value from the provider and assigns it straight to the activity's public field.
 */
package app.again.android.ui.activities.rating;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.again.android.libs.rooters.Router;

public final class FavoriteUserProfileActivity_MembersInjector implements MembersInjector<FavoriteUserProfileActivity> {
    private final Provider<Router> mRouterProvider;

    public FavoriteUserProfileActivity_MembersInjector(Provider<Router> mRouterProvider) {
        this.mRouterProvider = mRouterProvider;
    }

    public static MembersInjector<FavoriteUserProfileActivity> create(Provider<Router> mRouterProvider) {

        return new FavoriteUserProfileActivity_MembersInjector(mRouterProvider);
    }

    @Override
    public void injectMembers(FavoriteUserProfileActivity instance) {
        // Calls provider.get() once per injection, so the provider's own scoping decides whether
        // activities share a Router.
        injectMRouter(instance, mRouterProvider.get());
    }

    public static void injectMRouter(FavoriteUserProfileActivity instance, Router mRouter) {
        // Direct field assignment only works because mRouter is public.
        instance.mRouter = mRouter;
    }

}
