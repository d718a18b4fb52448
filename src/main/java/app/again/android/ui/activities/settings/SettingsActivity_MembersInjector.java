/*
 * Dagger member injector that sets SettingsActivity.mRouter from a Provider; the activity calls it
 * through component().inject(this) during onCreate.
 */
package app.again.android.ui.activities.settings;

import app.again.android.libs.rooters.Router;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {

    /**
     * Holds the Router provider; each injection takes a fresh get().
     */
    private final Provider<Router> mRouterProvider;

    public SettingsActivity_MembersInjector(Provider<Router> mRouterProvider) {
        this.mRouterProvider = mRouterProvider;
    }

    public static MembersInjector<SettingsActivity> create(Provider<Router> mRouterProvider) {
        return new SettingsActivity_MembersInjector(mRouterProvider);
    }

    @Override
    public final void injectMembers(SettingsActivity instance) {
        // Fetches a Router from the provider and writes it into the activity's protected field.
        injectMRouter(instance, mRouterProvider.get());
    }

    /**
     * Injects a value into the property
     * app.again.android.ui.activities.settings.SettingsActivity.mRouter.
     */
    public static void injectMRouter(SettingsActivity instance, Router mRouter) {
        // Direct field assignment, which requires mRouter to be non-private and visible in this
        // package.
        instance.mRouter = mRouter;
    }
}
