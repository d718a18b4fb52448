/*
 * Gives a MatchSettingsActivity its Router. injectMembers asks the provider for one instance on
 * each call and writes it to mRouter through the static injectMRouter.
 */
package app.again.android.ui.activities.settings;

import app.again.android.libs.rooters.Router;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger member injector that sets mRouter on a MatchSettingsActivity; onCreate triggers it through
 * component().inject.
 */
public final class MatchSettingsActivity_MembersInjector implements MembersInjector<MatchSettingsActivity> {

    private final Provider<Router> mRouterProvider;

    public MatchSettingsActivity_MembersInjector(Provider<Router> mRouterProvider) {
        this.mRouterProvider = mRouterProvider;
    }

    public static MembersInjector<MatchSettingsActivity> create(Provider<Router> mRouterProvider) {
        return new MatchSettingsActivity_MembersInjector(mRouterProvider);
    }

    @Override
    public final void injectMembers(MatchSettingsActivity instance) {
        // Provider.get() is called on every injection, so whether activities share one Router
        // depends on the provider's scope, not on this class.
        injectMRouter(instance, mRouterProvider.get());
    }

    /**
     * Injects a value into the property
     * app.again.android.ui.activities.settings.MatchSettingsActivity.mRouter.
     */
    public static void injectMRouter(MatchSettingsActivity instance, Router mRouter) {
        // Writes the protected field directly, which works because this class is in the activity's
        // package.
        instance.mRouter = mRouter;
    }
}
