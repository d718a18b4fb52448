/*
 * Fills the two injected fields of a ProfileFragment. injectMembers takes a fresh value from each
 * Provider and writes it into the fragment, mRouter first and then mCurrentAppConfig. The static
 * inject methods let each field be set on its own.
 */
package app.again.android.ui.fragments.profile;

import dagger.MembersInjector;

import app.again.android.libs.CurrentAppConfigType;
import app.again.android.libs.rooters.Router;

import javax.inject.Provider;

public final class ProfileFragment_MembersInjector implements MembersInjector<ProfileFragment> {
    private final Provider<Router> mRouterProvider;

    private final Provider<CurrentAppConfigType> mCurrentAppConfigProvider;

    public ProfileFragment_MembersInjector(
            Provider<Router> mRouterProvider,
            Provider<CurrentAppConfigType> mCurrentAppConfigProvider) {
        this.mRouterProvider = mRouterProvider;
        this.mCurrentAppConfigProvider = mCurrentAppConfigProvider;
    }

    public static MembersInjector<ProfileFragment> create(
            Provider<Router> mRouterProvider,
            Provider<CurrentAppConfigType> mCurrentAppConfigProvider) {
        return new ProfileFragment_MembersInjector(mRouterProvider, mCurrentAppConfigProvider);
    }

    @Override
    public void injectMembers(ProfileFragment instance) {
        // Provider.get() is called on every injection, so the fragment receives whatever instance
        // each provider supplies at that moment.
        injectMRouter(instance, mRouterProvider.get());
        injectMCurrentAppConfig(instance, mCurrentAppConfigProvider.get());
    }

    public static void injectMRouter(ProfileFragment instance, Router mRouter) {
        // Plain field writes, which works because the fields are protected and this class is in
        // the same package.
        instance.mRouter = mRouter;
    }

    public static void injectMCurrentAppConfig(
            ProfileFragment instance, CurrentAppConfigType mCurrentAppConfig) {
        instance.mCurrentAppConfig = mCurrentAppConfig;
    }
}
