/*
 * Fills the mEnvironment field of ClearStackedChatNotificationsBroadcastReceiver from a Dagger
 * Provider. create wraps the provider in a new injector. On each call, injectMembers fetches a
 * value from the provider and hands it to the static injectMEnvironment, which writes the field.
 */
package app.again.android.network.push;

import dagger.MembersInjector;

import app.again.android.libs.Environment;

import javax.inject.Provider;

public final class ClearStackedChatNotificationsBroadcastReceiver_MembersInjector
        implements MembersInjector<ClearStackedChatNotificationsBroadcastReceiver> {
  private final Provider<Environment> mEnvironmentProvider;

  public ClearStackedChatNotificationsBroadcastReceiver_MembersInjector(
          Provider<Environment> mEnvironmentProvider) {
    this.mEnvironmentProvider = mEnvironmentProvider;
  }

  public static MembersInjector<ClearStackedChatNotificationsBroadcastReceiver> create(
          Provider<Environment> mEnvironmentProvider) {
    return new ClearStackedChatNotificationsBroadcastReceiver_MembersInjector(
            mEnvironmentProvider);
  }

  @Override
  public final void injectMembers(
          ClearStackedChatNotificationsBroadcastReceiver instance) {
    // get runs on every injection, so the scoping of the Environment binding decides whether
    // receivers share one instance.
    injectMEnvironment(instance, mEnvironmentProvider.get());
  }

  public static void injectMEnvironment(
          ClearStackedChatNotificationsBroadcastReceiver instance,
          Environment mEnvironment) {
    // Direct assignment works because the field is protected and both classes are in the same
    // package.
    instance.mEnvironment = mEnvironment;
  }
}
