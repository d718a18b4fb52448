/*
 * Fills the fragment's injected Router field. Each injectMembers call asks the provider for a
 * value and hands it to the static setter. The setter writes the field directly, so the field must
 * be visible from this package, as the protected mRouter in ConnectionsFragment is.
 */
package app.again.android.ui.fragments.match;

import dagger.MembersInjector;

import app.again.android.libs.rooters.Router;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConnectionsFragment_MembersInjector implements MembersInjector<ConnectionsFragment> {
  private final Provider<Router> mRouterProvider;

  public ConnectionsFragment_MembersInjector(Provider<Router> mRouterProvider) {
    this.mRouterProvider = mRouterProvider;
  }

  public static MembersInjector<ConnectionsFragment> create(
      Provider<Router> mRouterProvider) {
    return new ConnectionsFragment_MembersInjector(mRouterProvider);
  }

  @Override
  public final void injectMembers(ConnectionsFragment instance) {
    injectMRouter(instance, mRouterProvider.get());
  }

  public static void injectMRouter(ConnectionsFragment instance, Router mRouter) {
    instance.mRouter = mRouter;
  }
}
