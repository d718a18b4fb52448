/*
 * Fills the two injected fields of a MatchFragment, a Router and a PassOrLikeHandlingHelper, from
 * providers given at construction. Each injectMembers call asks every provider for a fresh value
 * and passes it to that field's static setter.
 */
package app.again.android.ui.fragments.match;

import dagger.MembersInjector;

import app.again.android.libs.rooters.Router;
import app.again.android.network.PassOrLikeHandlingHelper;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MatchFragment_MembersInjector implements MembersInjector<MatchFragment> {
  private final Provider<Router> mRouterProvider;

  private final Provider<PassOrLikeHandlingHelper> mPassOrLikeHandlingHelperProvider;

  public MatchFragment_MembersInjector(
      Provider<Router> mRouterProvider,
      Provider<PassOrLikeHandlingHelper> mPassOrLikeHandlingHelperProvider) {
    this.mRouterProvider = mRouterProvider;
    this.mPassOrLikeHandlingHelperProvider = mPassOrLikeHandlingHelperProvider;
  }

  public static MembersInjector<MatchFragment> create(
      Provider<Router> mRouterProvider,
      Provider<PassOrLikeHandlingHelper> mPassOrLikeHandlingHelperProvider) {
    return new MatchFragment_MembersInjector(mRouterProvider, mPassOrLikeHandlingHelperProvider);
  }

  @Override
  public final void injectMembers(MatchFragment instance) {
    injectMRouter(instance, mRouterProvider.get());
    injectMPassOrLikeHandlingHelper(instance, mPassOrLikeHandlingHelperProvider.get());
  }

  public static void injectMRouter(MatchFragment instance, Router mRouter) {
    instance.mRouter = mRouter;
  }

  // Writes the field directly. The helper field must therefore be visible from this package, like
  // mRouter.
  public static void injectMPassOrLikeHandlingHelper(
      MatchFragment instance,
      PassOrLikeHandlingHelper mPassOrLikeHandlingHelper) {
    instance.mPassOrLikeHandlingHelper = mPassOrLikeHandlingHelper;
  }
}
