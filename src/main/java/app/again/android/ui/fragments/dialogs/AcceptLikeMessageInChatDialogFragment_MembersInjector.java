/*
 * Fills the Router field of AcceptLikeMessageInChatDialogFragment from a provider. injectMembers
 * takes a fresh value from the provider on each call and passes it to the static injectMRouter,
 * which can also assign a given Router directly.
 */
package app.again.android.ui.fragments.dialogs;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.again.android.libs.rooters.Router;

public final  class AcceptLikeMessageInChatDialogFragment_MembersInjector implements MembersInjector<AcceptLikeMessageInChatDialogFragment> {
  private final Provider<Router> mRouterProvider;

  public AcceptLikeMessageInChatDialogFragment_MembersInjector(Provider<Router> mRouterProvider) {  
    this.mRouterProvider = mRouterProvider;
  }

  public static MembersInjector<AcceptLikeMessageInChatDialogFragment> create(Provider<Router> mRouterProvider) {  
      return new AcceptLikeMessageInChatDialogFragment_MembersInjector(mRouterProvider);
  }

  @Override
  public final void injectMembers(AcceptLikeMessageInChatDialogFragment instance) {  
    // The provider is asked for a Router on every injection, not once at construction.
    injectMRouter(instance, mRouterProvider.get());
  }

  public static void injectMRouter(AcceptLikeMessageInChatDialogFragment instance, Router mRouter) {
    instance.mRouter = mRouter;
  }
}
