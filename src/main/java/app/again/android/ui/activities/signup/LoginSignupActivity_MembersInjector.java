/*
 * Sets LoginSignupActivity's router field from a provider: injectMembers fetches a Router and
 * hands it to the static injectMRouter, which can also be called directly with a ready router.
 */
package app.again.android.ui.activities.signup;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.again.android.libs.rooters.Router;

public final class LoginSignupActivity_MembersInjector
    implements MembersInjector<LoginSignupActivity> {
  private final Provider<Router> mRouterProvider;

  public LoginSignupActivity_MembersInjector(Provider<Router> mRouterProvider) {
    this.mRouterProvider = mRouterProvider;
  }

  public static MembersInjector<LoginSignupActivity> create(Provider<Router> mRouterProvider) {
    return new LoginSignupActivity_MembersInjector(mRouterProvider);
  }

  @Override
  public void injectMembers(LoginSignupActivity instance) {
    // The provider is asked on every injection, so whether activities share one Router depends on
    // its scope.
    injectMRouter(instance, mRouterProvider.get());
  }

  public static void injectMRouter(LoginSignupActivity instance, Router mRouter) {
    instance.mRouter = mRouter;
  }
}
