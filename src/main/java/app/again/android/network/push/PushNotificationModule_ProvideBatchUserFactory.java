/*
 * Supplies a BatchUser to Dagger: get() resolves a BatchUserAttributeType from its provider and
 * hands it to the module's provideBatchUser. The chain runs get(), then provideInstance, then
 * proxyProvideBatchUser, which turns a null module result into a NullPointerException.
 */
package app.again.android.network.push;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.again.android.libs.BatchUser;

import javax.inject.Provider;

public final class PushNotificationModule_ProvideBatchUserFactory
  implements Factory<BatchUser>
{
  private final PushNotificationModule module;

  private final Provider<BatchUserAttributeType> batchUserAttributeProvider;

  public PushNotificationModule_ProvideBatchUserFactory(PushNotificationModule module, Provider<BatchUserAttributeType> batchUserAttributeProvider)
  {
    this.module = module;
    this.batchUserAttributeProvider = batchUserAttributeProvider;
  }

  @Override
  public final BatchUser get()
  {
    return provideInstance(module, batchUserAttributeProvider);
  }

  public static BatchUser provideInstance(PushNotificationModule module, Provider<BatchUserAttributeType> batchUserAttributeProvider)
  {
    // The attribute type is resolved on each call. Whether provideBatchUser sees the same instance
    // twice depends on how the supplied provider is scoped.
    return proxyProvideBatchUser(module, batchUserAttributeProvider.get());
  }

  public static PushNotificationModule_ProvideBatchUserFactory create(PushNotificationModule module, Provider<BatchUserAttributeType> batchUserAttributeProvider)
  {
    return new PushNotificationModule_ProvideBatchUserFactory(module, batchUserAttributeProvider);
  }

  public static BatchUser proxyProvideBatchUser(PushNotificationModule module, BatchUserAttributeType type)
  {
    return Preconditions.checkNotNull(module.provideBatchUser(type), "Cannot return null from a non-@Nullable @Provides method");
  }
}
