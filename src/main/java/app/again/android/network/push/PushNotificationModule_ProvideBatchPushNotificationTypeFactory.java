/*
 * Supplies a BatchPushNotificationType to Dagger by resolving a Context from its provider and
 * passing it to the module's provideBatchPushNotificationType. get() forwards to the static
 * provideInstance, and proxyProvideBatchPushNotificationType turns a null module result into a
 * NullPointerException with a fixed message.
 */
package app.again.android.network.push;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.Context;

import javax.inject.Provider;

public final class PushNotificationModule_ProvideBatchPushNotificationTypeFactory
  implements Factory<BatchPushNotificationType>
{
  private final PushNotificationModule module;

  private final Provider<Context> contextProvider;

  public PushNotificationModule_ProvideBatchPushNotificationTypeFactory(PushNotificationModule module, Provider<Context> contextProvider)
  {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public final BatchPushNotificationType get()
  {
    return provideInstance(module, contextProvider);
  }

  public static BatchPushNotificationType provideInstance(PushNotificationModule module, Provider<Context> contextProvider)
  {
    // The Context is fetched here on every get(), not when the factory is built. This class caches
    // nothing, so each call asks the module again.
    return proxyProvideBatchPushNotificationType(module, contextProvider.get());
  }

  public static PushNotificationModule_ProvideBatchPushNotificationTypeFactory create(PushNotificationModule module, Provider<Context> contextProvider)
  {
    return new PushNotificationModule_ProvideBatchPushNotificationTypeFactory(module, contextProvider);
  }

  public static BatchPushNotificationType proxyProvideBatchPushNotificationType(PushNotificationModule module, Context context)
  {
    return Preconditions.checkNotNull(module.provideBatchPushNotificationType(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
