/*
 * Supplies the mEnvironment field of ClearStackedNotificationsBroadcastReceiver through a Dagger
 * Provider. create builds an injector around the provider. injectMembers asks the provider for a
 * value on each call and passes it to the static injectMEnvironment, which sets the field.
 */
package app.again.android.network.push;

import dagger.MembersInjector;

import app.again.android.libs.Environment;

import javax.inject.Provider;

public final class ClearStackedNotificationsBroadcastReceiver_MembersInjector
        implements MembersInjector<ClearStackedNotificationsBroadcastReceiver> {
  private final Provider<Environment> mEnvironmentProvider;

  public ClearStackedNotificationsBroadcastReceiver_MembersInjector(
          Provider<Environment> mEnvironmentProvider) {
    this.mEnvironmentProvider = mEnvironmentProvider;
  }

  public static MembersInjector<ClearStackedNotificationsBroadcastReceiver> create(
          Provider<Environment> mEnvironmentProvider) {
    return new ClearStackedNotificationsBroadcastReceiver_MembersInjector(
            mEnvironmentProvider);
  }

  @Override
  public final void injectMembers(
          ClearStackedNotificationsBroadcastReceiver instance) {
    // The provider is queried on every injection, so whether receivers share an Environment
    // depends on how that binding is scoped.
    injectMEnvironment(instance, mEnvironmentProvider.get());
  }

  public static void injectMEnvironment(
          ClearStackedNotificationsBroadcastReceiver instance,
          Environment mEnvironment) {
    // Writing the field directly is possible because it is protected and shares this package.
    instance.mEnvironment = mEnvironment;
  }
}
