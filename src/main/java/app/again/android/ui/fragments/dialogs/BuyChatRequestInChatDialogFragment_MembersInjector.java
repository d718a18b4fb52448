/*
 * Sets the fragment's Router field from a provider. create wraps the provider, and each
 * injectMembers call fetches a Router and assigns it through injectMRouter, which writes the
 * package-visible field directly.
 */
package app.again.android.ui.fragments.dialogs;

import dagger.MembersInjector;

import app.again.android.libs.rooters.Router;

import javax.inject.Provider;

public final class BuyChatRequestInChatDialogFragment_MembersInjector implements MembersInjector<BuyChatRequestInChatDialogFragment> {
  private final Provider<Router> mRouterProvider;

  public BuyChatRequestInChatDialogFragment_MembersInjector(Provider<Router> mRouterProvider) {
    this.mRouterProvider = mRouterProvider;
  }

  public static MembersInjector<BuyChatRequestInChatDialogFragment> create(Provider<Router> mRouterProvider) {
    return new BuyChatRequestInChatDialogFragment_MembersInjector(mRouterProvider);
  }

  @Override
  public void injectMembers(BuyChatRequestInChatDialogFragment instance) {
    // Calls get on every injection, so whether fragments share one Router depends on the provider.
    injectMRouter(instance, mRouterProvider.get());
  }

  public static void injectMRouter(BuyChatRequestInChatDialogFragment instance, Router mRouter) {
    instance.mRouter = mRouter;
  }
}
