/*
 * Factory that gets an InAppPaymentUIEvent bus from RxBusModule: get() goes through
 * provideInstance to proxyProvideInAppPaymentUIEventRxBus, which calls the module and rejects a
 * null result.
 */
package app.again.android.libs.rx.bus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.again.android.libs.rx.bus.events.InAppPaymentUIEvent;

public final class RxBusModule_ProvideInAppPaymentUIEventRxBusFactory implements Factory<RxBus<InAppPaymentUIEvent>> {
  private final RxBusModule module;

  public RxBusModule_ProvideInAppPaymentUIEventRxBusFactory(RxBusModule module) {
    this.module = module;
  }

  @Override
  public final RxBus<InAppPaymentUIEvent> get() {
    // The module method builds a new RxBus each time, so two get() calls return two unconnected
    // buses.
    return provideInstance(module);
  }

  public static RxBus<InAppPaymentUIEvent> provideInstance(RxBusModule module) {
    return proxyProvideInAppPaymentUIEventRxBus(module);
  }

  public static RxBusModule_ProvideInAppPaymentUIEventRxBusFactory create(RxBusModule module) {
    return new RxBusModule_ProvideInAppPaymentUIEventRxBusFactory(module);
  }

  public static RxBus<InAppPaymentUIEvent> proxyProvideInAppPaymentUIEventRxBus(RxBusModule instance) {
    // Throws a NullPointerException carrying this message if the module returns null.
    return Preconditions.checkNotNull(
        instance.provideInAppPaymentUIEventRxBus(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
