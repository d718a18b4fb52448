/*
 * Factory for UpdateNotificationBadgeUIEvent buses that delegates to RxBusModule. The static
 * create builds the factory, and get(), via provideInstance, reaches
 * proxyProvideUpdateNotificationBadgeUIEventRxBus, which calls the module and null-checks what it
 * returns.
 */
package app.again.android.libs.rx.bus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.again.android.libs.rx.bus.events.UpdateNotificationBadgeUIEvent;

public final class RxBusModule_ProvideUpdateNotificationBadgeUIEventRxBusFactory implements Factory<RxBus<UpdateNotificationBadgeUIEvent>> {
  private final RxBusModule module;

  public RxBusModule_ProvideUpdateNotificationBadgeUIEventRxBusFactory(RxBusModule module) {
    this.module = module;
  }

  @Override
  public final RxBus<UpdateNotificationBadgeUIEvent> get() {
    // Every call builds another bus, so a badge update sent on one instance is invisible to
    // subscribers of a different one.
    return provideInstance(module);
  }

  public static RxBus<UpdateNotificationBadgeUIEvent> provideInstance(RxBusModule module) {
    return proxyProvideUpdateNotificationBadgeUIEventRxBus(module);
  }

  public static RxBusModule_ProvideUpdateNotificationBadgeUIEventRxBusFactory create(
      RxBusModule module) {
    return new RxBusModule_ProvideUpdateNotificationBadgeUIEventRxBusFactory(module);
  }

  public static RxBus<UpdateNotificationBadgeUIEvent> proxyProvideUpdateNotificationBadgeUIEventRxBus(
      RxBusModule instance) {
    // Returns the module's bus as is, or throws a NullPointerException carrying this message if it
    // is null.
    return Preconditions.checkNotNull(
        instance.provideUpdateNotificationBadgeUIEventRxBus(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
