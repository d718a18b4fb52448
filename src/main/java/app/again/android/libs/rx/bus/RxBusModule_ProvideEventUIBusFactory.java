/*
 * Adapts RxBusModule.provideEventUIBus to the Factory interface. It stores the module plus one
 * Provider per event bus, and get() resolves all five providers and hands their buses to the
 * module to build an RxEventUIBus. The static create method builds such a factory, while
 * provideInstance and proxyProvideEventUIBus let callers skip the instance and pass providers or
 * ready buses directly. A null from the module becomes a NullPointerException.
 */
package app.again.android.libs.rx.bus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.again.android.libs.rx.bus.events.InAppPaymentUIEvent;
import app.again.android.libs.rx.bus.events.RemoteBottomNavUIEvent;
import app.again.android.libs.rx.bus.events.SettingsUIEvent;
import app.again.android.libs.rx.bus.events.SmsRetrieverUIEvent;
import app.again.android.libs.rx.bus.events.UpdateNotificationBadgeUIEvent;

import javax.inject.Provider;

public final class RxBusModule_ProvideEventUIBusFactory implements Factory<RxEventUIBus> {
  private final RxBusModule module;

  /**
   * Each Provider field is read on every get(); whether repeated reads return the same bus depends
   * on the Provider passed in.
   */
  private final Provider<RxBus<SettingsUIEvent>> settingsProvider;

  private final Provider<RxBus<InAppPaymentUIEvent>> inAppPaymentProvider;

  private final Provider<RxBus<SmsRetrieverUIEvent>> smsRetrieverProvider;

  private final Provider<RxBus<RemoteBottomNavUIEvent>> remoteBottomNavProvider;

  private final Provider<RxBus<UpdateNotificationBadgeUIEvent>> updateNotificationBadgeProvider;

  public RxBusModule_ProvideEventUIBusFactory(
      RxBusModule module,
      Provider<RxBus<SettingsUIEvent>> settingsProvider,
      Provider<RxBus<InAppPaymentUIEvent>> inAppPaymentProvider,
      Provider<RxBus<SmsRetrieverUIEvent>> smsRetrieverProvider,
      Provider<RxBus<RemoteBottomNavUIEvent>> remoteBottomNavProvider,
      Provider<RxBus<UpdateNotificationBadgeUIEvent>> updateNotificationBadgeProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
    this.inAppPaymentProvider = inAppPaymentProvider;
    this.smsRetrieverProvider = smsRetrieverProvider;
    this.remoteBottomNavProvider = remoteBottomNavProvider;
    this.updateNotificationBadgeProvider = updateNotificationBadgeProvider;
  }

  @Override
  public final RxEventUIBus get() {
    // Nothing is cached, so every call produces a new RxEventUIBus over whatever buses the
    // providers give at that moment.
    return provideInstance(
        module,
        settingsProvider,
        inAppPaymentProvider,
        smsRetrieverProvider,
        remoteBottomNavProvider,
        updateNotificationBadgeProvider);
  }

  public static RxEventUIBus provideInstance(
      RxBusModule module,
      Provider<RxBus<SettingsUIEvent>> settingsProvider,
      Provider<RxBus<InAppPaymentUIEvent>> inAppPaymentProvider,
      Provider<RxBus<SmsRetrieverUIEvent>> smsRetrieverProvider,
      Provider<RxBus<RemoteBottomNavUIEvent>> remoteBottomNavProvider,
      Provider<RxBus<UpdateNotificationBadgeUIEvent>> updateNotificationBadgeProvider) {
    // Arguments evaluate left to right, so providers are resolved in the order settings, in-app
    // payment, SMS retriever, bottom nav, then notification badge; if one throws, the later ones
    // are never read.
    return proxyProvideEventUIBus(
        module,
        settingsProvider.get(),
        inAppPaymentProvider.get(),
        smsRetrieverProvider.get(),
        remoteBottomNavProvider.get(),
        updateNotificationBadgeProvider.get());
  }

  public static RxBusModule_ProvideEventUIBusFactory create(
      RxBusModule module,
      Provider<RxBus<SettingsUIEvent>> settingsProvider,
      Provider<RxBus<InAppPaymentUIEvent>> inAppPaymentProvider,
      Provider<RxBus<SmsRetrieverUIEvent>> smsRetrieverProvider,
      Provider<RxBus<RemoteBottomNavUIEvent>> remoteBottomNavProvider,
      Provider<RxBus<UpdateNotificationBadgeUIEvent>> updateNotificationBadgeProvider) {
    // Only stores the arguments; no provider is read until get() runs.
    return new RxBusModule_ProvideEventUIBusFactory(
        module,
        settingsProvider,
        inAppPaymentProvider,
        smsRetrieverProvider,
        remoteBottomNavProvider,
        updateNotificationBadgeProvider);
  }

  public static RxEventUIBus proxyProvideEventUIBus(
      RxBusModule instance,
      RxBus<SettingsUIEvent> settings,
      RxBus<InAppPaymentUIEvent> inAppPayment,
      RxBus<SmsRetrieverUIEvent> smsRetriever,
      RxBus<RemoteBottomNavUIEvent> remoteBottomNav,
      RxBus<UpdateNotificationBadgeUIEvent> updateNotificationBadge) {
    // checkNotNull returns the built bus unchanged when it is non-null and throws with this
    // message otherwise.
    return Preconditions.checkNotNull(
        instance.provideEventUIBus(
            settings, inAppPayment, smsRetriever, remoteBottomNav, updateNotificationBadge),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
