/*
 * Dagger members injector that fills MatchDetailsActivity's mRouter and mPassOrLikeHandlingHelper
 * fields from two Providers.
 */
package app.again.android.ui.activities.match;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.again.android.libs.rooters.Router;
import app.again.android.network.PassOrLikeHandlingHelper;

public final class MatchDetailsActivity_MembersInjector implements MembersInjector<MatchDetailsActivity> {
    private final Provider<PassOrLikeHandlingHelper> mPassOrLikeHandlingHelperProvider;
    private final Provider<Router> mRouterProvider;

    /**
     * Constructor and create take the router provider first, then the helper provider.
     */
    public MatchDetailsActivity_MembersInjector(Provider<Router> mRouterProvider, Provider<PassOrLikeHandlingHelper> mPassOrLikeHandlingHelperProvider) {
        this.mRouterProvider = mRouterProvider;
        this.mPassOrLikeHandlingHelperProvider = mPassOrLikeHandlingHelperProvider;
    }

    public static MembersInjector<MatchDetailsActivity> create(Provider<Router> mRouterProvider, Provider<PassOrLikeHandlingHelper> mPassOrLikeHandlingHelperProvider) {
        return new MatchDetailsActivity_MembersInjector(mRouterProvider, mPassOrLikeHandlingHelperProvider);
    }

    /**
     * Calls get on each provider once per injection, router before helper, and stores the results.
     */
    public final void injectMembers(MatchDetailsActivity matchDetailsActivity) {
        injectMRouter(matchDetailsActivity, this.mRouterProvider.get());
        injectMPassOrLikeHandlingHelper(matchDetailsActivity, this.mPassOrLikeHandlingHelperProvider.get());
    }

    /**
     * Writes the protected field directly, which works because this class shares the activity's
     * package; making the field private would break it. It can be called alone to set one
     * dependency.
     */
    public static void injectMRouter(MatchDetailsActivity matchDetailsActivity, Router router) {
        matchDetailsActivity.mRouter = router;
    }

    /**
     * Same direct field write for the pass-or-like helper.
     */
    public static void injectMPassOrLikeHandlingHelper(MatchDetailsActivity matchDetailsActivity, PassOrLikeHandlingHelper passOrLikeHandlingHelper) {
        matchDetailsActivity.mPassOrLikeHandlingHelper = passOrLikeHandlingHelper;
    }
}
