package app.again.android.network.push;

import a.a.b_2;
import a.a.d;

import app.again.android.libs.BatchUser;

import javax.a.a_2;

/**
 * Supplies BatchUser, which the module builds from a BatchUserAttributeType.
 */
public final class PushNotificationModule_ProvideBatchUserFactory
  implements b_2<BatchUser>
{
  private final PushNotificationModule module;

  private final a_2<BatchUserAttributeType> batchUserAttributeProvider;

  public PushNotificationModule_ProvideBatchUserFactory(PushNotificationModule module, a_2<BatchUserAttributeType> batchUserAttributeProvider)
  {
    this.module = module;
    this.batchUserAttributeProvider = batchUserAttributeProvider;
  }

  @Override
  public final BatchUser get()
  {
    return provideInstance(module, batchUserAttributeProvider);
  }

  /**
   * The attribute type is fetched from its provider on each call, before the module runs. A
   * provider that builds new objects gives each BatchUser its own.
   */
  public static BatchUser provideInstance(PushNotificationModule module, a_2<BatchUserAttributeType> batchUserAttributeProvider)
  {
    return proxyProvideBatchUser(module, batchUserAttributeProvider.get());
  }

  public static PushNotificationModule_ProvideBatchUserFactory create(PushNotificationModule module, a_2<BatchUserAttributeType> batchUserAttributeProvider)
  {
    return new PushNotificationModule_ProvideBatchUserFactory(module, batchUserAttributeProvider);
  }

  public static BatchUser proxyProvideBatchUser(PushNotificationModule module, BatchUserAttributeType type)
  {
    return d.a(module.provideBatchUser(type), "Cannot return null from a non-@Nullable @Provides method");
  }
}
