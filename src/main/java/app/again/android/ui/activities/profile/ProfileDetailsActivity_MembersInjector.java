/*
 * Holds a Router provider and copies a value from it into a ProfileDetailsActivity whenever
 * injectMembers runs; create is the factory that builds it.
 */
package app.again.android.ui.activities.profile;

import app.again.android.libs.rooters.Router;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger member injector that sets mRouter on a ProfileDetailsActivity; onCreate triggers it through
 * component().inject.
 */
public final class ProfileDetailsActivity_MembersInjector implements MembersInjector<ProfileDetailsActivity> {

    private final Provider<Router> mRouterProvider;

    public ProfileDetailsActivity_MembersInjector(Provider<Router> mRouterProvider) {
        this.mRouterProvider = mRouterProvider;
    }

    public static MembersInjector<ProfileDetailsActivity> create(Provider<Router> mRouterProvider) {
        return new ProfileDetailsActivity_MembersInjector(mRouterProvider);
    }

    @Override
    public final void injectMembers(ProfileDetailsActivity instance) {
        // get is called on every injection, so whether the same Router is reused depends on the
        // provider's scope.
        injectMRouter(instance, mRouterProvider.get());
    }

    /**
     * Injects a value into the property
     * app.again.android.ui.activities.profile.ProfileDetailsActivity.mRouter.
     */
    public static void injectMRouter(ProfileDetailsActivity instance, Router mRouter) {
        // This is a direct field write, so mRouter must stay visible to this package.
        instance.mRouter = mRouter;
    }
}
