/*
 * Supplies one RxBus per UI event type and bundles five of them into an RxEventUIBus. Each bus
 * method returns a new RxBus on every call, so a sender and a listener reach each other only when
 * they are handed the same instance. The combining method uses whatever five instances it is
 * given.
 */
package app.again.android.libs.rx.bus;

import app.again.android.libs.rx.bus.events.InAppPaymentUIEvent;
import app.again.android.libs.rx.bus.events.RemoteBottomNavUIEvent;
import app.again.android.libs.rx.bus.events.SettingsUIEvent;
import app.again.android.libs.rx.bus.events.SmsRetrieverUIEvent;
import app.again.android.libs.rx.bus.events.UpdateNotificationBadgeUIEvent;

import kotlin.jvm.internal.Intrinsics;

public final class RxBusModule {
    /**
     * Each call yields a fresh bus that has no subscribers yet.
     */
    public final RxBus<SettingsUIEvent> provideSettingsUIEventRxBus() {
        return new RxBus<>();
    }

    public final RxBus<InAppPaymentUIEvent> provideInAppPaymentUIEventRxBus() {
        return new RxBus<>();
    }

    public final RxBus<SmsRetrieverUIEvent> provideSmsRetrieverUIEventRxBus() {
        return new RxBus<>();
    }

    public final RxBus<RemoteBottomNavUIEvent> provideRemoteBottomNavUIEventRxBus() {
        return new RxBus<>();
    }

    public final RxBus<UpdateNotificationBadgeUIEvent> provideUpdateNotificationBadgeUIEventRxBus() {
        return new RxBus<>();
    }

    /**
     * The five buses are passed positionally, and their distinct generic types keep a swapped
     * argument from compiling.
     */
    public final RxEventUIBus provideEventUIBus(RxBus<SettingsUIEvent> settings, RxBus<InAppPaymentUIEvent> inAppPayment,
                                                RxBus<SmsRetrieverUIEvent> smsRetriever, RxBus<RemoteBottomNavUIEvent> remoteBottomNav,
                                                RxBus<UpdateNotificationBadgeUIEvent> updateNotificationBadge) {
        // Every bus is null-checked before construction, so a missing one fails here with its
        // parameter name.
        Intrinsics.checkParameterIsNotNull(settings, "settings");
        Intrinsics.checkParameterIsNotNull(inAppPayment, "inAppPayment");
        Intrinsics.checkParameterIsNotNull(smsRetriever, "smsRetriever");
        Intrinsics.checkParameterIsNotNull(remoteBottomNav, "remoteBottomNav");
        Intrinsics.checkParameterIsNotNull(updateNotificationBadge, "updateNotificationBadge");

        return new RxEventUIBus(settings, inAppPayment, smsRetriever, remoteBottomNav, updateNotificationBadge);
    }
}
