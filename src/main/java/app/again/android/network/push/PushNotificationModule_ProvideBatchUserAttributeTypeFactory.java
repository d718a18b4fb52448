/*
 * Supplies a BatchUserAttributeType to Dagger by calling the module's
 * provideBatchUserAttributeType. That method takes no inputs, so the factory holds only the
 * module.
 */
package app.again.android.network.push;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PushNotificationModule_ProvideBatchUserAttributeTypeFactory
  implements Factory<BatchUserAttributeType>
{
  private final PushNotificationModule module;

  public PushNotificationModule_ProvideBatchUserAttributeTypeFactory(PushNotificationModule module)
  {
    this.module = module;
  }

  @Override
  public final BatchUserAttributeType get()
  {
    return provideInstance(module);
  }

  public static BatchUserAttributeType provideInstance(PushNotificationModule module)
  {
    return proxyProvideBatchUserAttributeType(module);
  }

  public static PushNotificationModule_ProvideBatchUserAttributeTypeFactory create(PushNotificationModule module)
  {
    return new PushNotificationModule_ProvideBatchUserAttributeTypeFactory(module);
  }

  public static BatchUserAttributeType proxyProvideBatchUserAttributeType(PushNotificationModule module)
  {
    // A null from the module fails here with a NullPointerException, so get() never returns null.
    // Each call asks the module again, and nothing is cached in this class.
    return Preconditions.checkNotNull(module.provideBatchUserAttributeType(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
