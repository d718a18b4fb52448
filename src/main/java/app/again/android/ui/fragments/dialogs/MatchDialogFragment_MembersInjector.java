/*
 * Sets the Router field of a MatchDialogFragment from a provider.
 */
package app.again.android.ui.fragments.dialogs;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.again.android.libs.rooters.Router;

public final class MatchDialogFragment_MembersInjector implements MembersInjector<MatchDialogFragment> {
  private final Provider<Router> mRouterProvider;

  public MatchDialogFragment_MembersInjector(Provider<Router> mRouterProvider) {
    this.mRouterProvider = mRouterProvider;
  }

  public static MembersInjector<MatchDialogFragment> create(Provider<Router> mRouterProvider) {
    return new MatchDialogFragment_MembersInjector(mRouterProvider);
  }

  @Override
  public final void injectMembers(MatchDialogFragment instance) {
    // The provider is asked once per injection, so whether fragments share a Router depends on how
    // that provider is scoped.
    injectMRouter(instance, mRouterProvider.get());
  }

  /**
   * Static so the field can be set directly with a given Router, without going through a provider.
   */
  public static void injectMRouter(MatchDialogFragment instance, Router mRouter) {
    instance.mRouter = mRouter;
  }
}
