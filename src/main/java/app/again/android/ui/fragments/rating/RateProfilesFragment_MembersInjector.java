/*
 * Sets the Router field on a RateProfilesFragment under Dagger's MembersInjector contract.
 * injectMembers takes a value from the provider on each call and passes it to injectMRouter, which
 * can also be called with a Router directly.
 */
package app.again.android.ui.fragments.rating;

import app.again.android.libs.rooters.Router;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RateProfilesFragment_MembersInjector implements MembersInjector<RateProfilesFragment> {
  private final Provider<Router> mRouterProvider;

  public RateProfilesFragment_MembersInjector(Provider<Router> mRouterProvider) {
    this.mRouterProvider = mRouterProvider;
  }

  public static MembersInjector<RateProfilesFragment> create(
      Provider<Router> mRouterProvider) {
    return new RateProfilesFragment_MembersInjector(mRouterProvider);
  }

  @Override
  public final void injectMembers(RateProfilesFragment instance) {
    injectMRouter(instance, mRouterProvider.get());
  }

  public static void injectMRouter(RateProfilesFragment instance, Router mRouter) {
    instance.mRouter = mRouter;
  }
}
