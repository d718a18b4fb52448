/*
 * Supplies RemoteBottomNavUIEvent buses by delegating to RxBusModule. The call chain get() to
 * provideInstance to proxyProvideRemoteBottomNavUIEventRxBus ends in a null check on the module's
 * result.
 */
package app.again.android.libs.rx.bus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.again.android.libs.rx.bus.events.RemoteBottomNavUIEvent;

public final class RxBusModule_ProvideRemoteBottomNavUIEventRxBusFactory implements Factory<RxBus<RemoteBottomNavUIEvent>> {
  private final RxBusModule module;

  public RxBusModule_ProvideRemoteBottomNavUIEventRxBusFactory(RxBusModule module) {
    this.module = module;
  }

  @Override
  public final RxBus<RemoteBottomNavUIEvent> get() {
    // A separate fresh bus comes back per call, because the module constructs one on each
    // invocation.
    return provideInstance(module);
  }

  public static RxBus<RemoteBottomNavUIEvent> provideInstance(RxBusModule module) {
    return proxyProvideRemoteBottomNavUIEventRxBus(module);
  }

  public static RxBusModule_ProvideRemoteBottomNavUIEventRxBusFactory create(RxBusModule module) {
    return new RxBusModule_ProvideRemoteBottomNavUIEventRxBusFactory(module);
  }

  public static RxBus<RemoteBottomNavUIEvent> proxyProvideRemoteBottomNavUIEventRxBus(
      RxBusModule instance) {
    // A non-null bus passes straight through, and a null one triggers a NullPointerException with
    // this text.
    return Preconditions.checkNotNull(
        instance.provideRemoteBottomNavUIEventRxBus(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
