/*
 * Sets ChatMatchActivity's injected fields: it holds one provider per field and, on injectMembers,
 * takes an instance from each and writes it into the activity's protected mRouter and
 * mPassOrLikeHandlingHelper fields. The static inject methods set a single field without a
 * provider, and create is the factory used in place of the constructor.
 */
package app.again.android.ui.activities.match;

import dagger.MembersInjector;

import app.again.android.libs.rooters.Router;
import app.again.android.network.PassOrLikeHandlingHelper;

import javax.inject.Provider;

public final class ChatMatchActivity_MembersInjector implements MembersInjector<ChatMatchActivity> {
  private final Provider<Router> mRouterProvider;

  private final Provider<PassOrLikeHandlingHelper> mPassOrLikeHandlingHelperProvider;

  public ChatMatchActivity_MembersInjector(
      Provider<Router> mRouterProvider,
      Provider<PassOrLikeHandlingHelper> mPassOrLikeHandlingHelperProvider) {
    this.mRouterProvider = mRouterProvider;
    this.mPassOrLikeHandlingHelperProvider = mPassOrLikeHandlingHelperProvider;
  }

  public static MembersInjector<ChatMatchActivity> create(
      Provider<Router> mRouterProvider,
      Provider<PassOrLikeHandlingHelper> mPassOrLikeHandlingHelperProvider) {
    return new ChatMatchActivity_MembersInjector(mRouterProvider, mPassOrLikeHandlingHelperProvider);
  }

  @Override
  public void injectMembers(ChatMatchActivity instance) {
    injectMRouter(instance, mRouterProvider.get());
    injectMPassOrLikeHandlingHelper(instance, mPassOrLikeHandlingHelperProvider.get());
  }

  public static void injectMRouter(ChatMatchActivity instance, Router mRouter) {
    instance.mRouter = mRouter;
  }

  public static void injectMPassOrLikeHandlingHelper(ChatMatchActivity instance,
      PassOrLikeHandlingHelper mPassOrLikeHandlingHelper) {
    instance.mPassOrLikeHandlingHelper = mPassOrLikeHandlingHelper;
  }
}
