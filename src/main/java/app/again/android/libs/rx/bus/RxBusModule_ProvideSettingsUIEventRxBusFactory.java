/*
 * Produces SettingsUIEvent buses through RxBusModule. get() and the static provideInstance both
 * end in proxyProvideSettingsUIEventRxBus, which calls the module and refuses a null result.
 */
package app.again.android.libs.rx.bus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.again.android.libs.rx.bus.events.SettingsUIEvent;

public final class RxBusModule_ProvideSettingsUIEventRxBusFactory implements Factory<RxBus<SettingsUIEvent>> {
  private final RxBusModule module;

  public RxBusModule_ProvideSettingsUIEventRxBusFactory(RxBusModule module) {
    this.module = module;
  }

  @Override
  public final RxBus<SettingsUIEvent> get() {
    // Nothing is cached here, and each invocation yields a new bus with no subscribers.
    return provideInstance(module);
  }

  public static RxBus<SettingsUIEvent> provideInstance(RxBusModule module) {
    return proxyProvideSettingsUIEventRxBus(module);
  }

  public static RxBusModule_ProvideSettingsUIEventRxBusFactory create(RxBusModule module) {
    return new RxBusModule_ProvideSettingsUIEventRxBusFactory(module);
  }

  public static RxBus<SettingsUIEvent> proxyProvideSettingsUIEventRxBus(RxBusModule instance) {
    // Passes the bus back unchanged, or throws a NullPointerException with this message on null.
    return Preconditions.checkNotNull(
        instance.provideSettingsUIEventRxBus(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
