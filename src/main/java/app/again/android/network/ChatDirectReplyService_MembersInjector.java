/*
 * Dagger members injector that fills ChatDirectReplyService's protected mEnvironment and
 * mCurrentUser fields. create or the constructor keeps the two providers. injectMembers asks each
 * provider for a value and writes it through the static helpers, which other code can also call to
 * set a single field.
 */
package app.again.android.network;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.again.android.libs.CurrentUserType;
import app.again.android.libs.Environment;

public final class ChatDirectReplyService_MembersInjector implements MembersInjector<ChatDirectReplyService> {
  private final Provider<Environment> mEnvironmentProvider;

  private final Provider<CurrentUserType> mCurrentUserProvider;

  public ChatDirectReplyService_MembersInjector(
      Provider<Environment> mEnvironmentProvider,
      Provider<CurrentUserType> mCurrentUserProvider) {
    this.mEnvironmentProvider = mEnvironmentProvider;
    this.mCurrentUserProvider = mCurrentUserProvider;
  }

  public static MembersInjector<ChatDirectReplyService> create(
      Provider<Environment> mEnvironmentProvider,
      Provider<CurrentUserType> mCurrentUserProvider) {
    return new ChatDirectReplyService_MembersInjector(mEnvironmentProvider, mCurrentUserProvider);
  }

  @Override
  public void injectMembers(ChatDirectReplyService instance) {
    // Providers are queried on each call, not in the constructor, so values are obtained only when
    // a service is injected.
    injectMEnvironment(instance, mEnvironmentProvider.get());
    injectMCurrentUser(instance, mCurrentUserProvider.get());
  }

  public static void injectMEnvironment(ChatDirectReplyService instance, Environment mEnvironment) {
    instance.mEnvironment = mEnvironment;
  }

  public static void injectMCurrentUser(ChatDirectReplyService instance, CurrentUserType mCurrentUser) {
    instance.mCurrentUser = mCurrentUser;
  }
}
