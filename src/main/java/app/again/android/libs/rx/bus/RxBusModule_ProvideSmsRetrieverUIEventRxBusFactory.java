/*
 * Delegates creation of SmsRetrieverUIEvent buses to RxBusModule. get() forwards to
 * provideInstance, then to proxyProvideSmsRetrieverUIEventRxBus, where the module's result is
 * null-checked.
 */
package app.again.android.libs.rx.bus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.again.android.libs.rx.bus.events.SmsRetrieverUIEvent;

public final class RxBusModule_ProvideSmsRetrieverUIEventRxBusFactory implements Factory<RxBus<SmsRetrieverUIEvent>> {
  private final RxBusModule module;

  public RxBusModule_ProvideSmsRetrieverUIEventRxBusFactory(RxBusModule module) {
    this.module = module;
  }

  @Override
  public final RxBus<SmsRetrieverUIEvent> get() {
    // Each call returns a distinct bus, so listeners on one never receive sends made on another.
    return provideInstance(module);
  }

  public static RxBus<SmsRetrieverUIEvent> provideInstance(RxBusModule module) {
    return proxyProvideSmsRetrieverUIEventRxBus(module);
  }

  public static RxBusModule_ProvideSmsRetrieverUIEventRxBusFactory create(RxBusModule module) {
    return new RxBusModule_ProvideSmsRetrieverUIEventRxBusFactory(module);
  }

  public static RxBus<SmsRetrieverUIEvent> proxyProvideSmsRetrieverUIEventRxBus(RxBusModule instance) {
    // Throws a NullPointerException with this text if the module ever returns null, and otherwise
    // returns the bus.
    return Preconditions.checkNotNull(
        instance.provideSmsRetrieverUIEventRxBus(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
