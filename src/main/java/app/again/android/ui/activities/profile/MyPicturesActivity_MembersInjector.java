/*
 * Dagger members injector that sets the Router field of MyPicturesActivity from a provider.
 */
package app.again.android.ui.activities.profile;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.again.android.libs.rooters.Router;

public final class MyPicturesActivity_MembersInjector implements MembersInjector<MyPicturesActivity> {
    private final Provider<Router> mRouterProvider;

    public MyPicturesActivity_MembersInjector(Provider<Router> mRouterProvider) {
        this.mRouterProvider = mRouterProvider;
    }

    public static MembersInjector<MyPicturesActivity> create(Provider<Router> mRouterProvider) {
        return new MyPicturesActivity_MembersInjector(mRouterProvider);
    }

    public final void injectMembers(MyPicturesActivity myPicturesActivity) {
        // Asks the provider on each injection; whether the same Router comes back depends on its
        // binding.
        injectMRouter(myPicturesActivity, this.mRouterProvider.get());
    }

    public static void injectMRouter(MyPicturesActivity myPicturesActivity, Router router) {
        // Writes the field directly, so mRouter must stay non-private.
        myPicturesActivity.mRouter = router;
    }
}
