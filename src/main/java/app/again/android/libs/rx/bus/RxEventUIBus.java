/*
 * Groups five RxBus channels, each typed to one family of UI events, so a single object can be
 * passed around to reach them all. The buses are supplied once through the constructor and are
 * exposed unchanged by one accessor each, with no setters. Each event family is a marker
 * interface, so a bus only accepts events of its own family. The one exception is the SMS
 * retriever bus, which carries the concrete SmsRetrieverUIEvent class rather than an interface.
 */
package app.again.android.libs.rx.bus;

import app.again.android.libs.rx.bus.events.InAppPaymentUIEvent;
import app.again.android.libs.rx.bus.events.RemoteBottomNavUIEvent;
import app.again.android.libs.rx.bus.events.SettingsUIEvent;
import app.again.android.libs.rx.bus.events.SmsRetrieverUIEvent;
import app.again.android.libs.rx.bus.events.UpdateNotificationBadgeUIEvent;

import kotlin.jvm.internal.Intrinsics;

public final class RxEventUIBus {
    /**
     * The fields are final, so the same bus instance is returned for the lifetime of this object.
     */
    private final RxBus<SettingsUIEvent> settings;
    private final RxBus<InAppPaymentUIEvent> inAppPayment;
    private final RxBus<SmsRetrieverUIEvent> smsRetriever;
    private final RxBus<RemoteBottomNavUIEvent> remoteBottomNav;
    private final RxBus<UpdateNotificationBadgeUIEvent> updateNotificationBadge;

    /**
     * Every argument is checked for null, and a null throws immediately, so none of the accessors
     * can return null.
     */
    public RxEventUIBus(RxBus<SettingsUIEvent> settings,
                        RxBus<InAppPaymentUIEvent> inAppPayment,
                        RxBus<SmsRetrieverUIEvent> smsRetriever,
                        RxBus<RemoteBottomNavUIEvent> remoteBottomNav,
                        RxBus<UpdateNotificationBadgeUIEvent> updateNotificationBadge) {
        Intrinsics.checkParameterIsNotNull(settings, "settings");
        Intrinsics.checkParameterIsNotNull(inAppPayment, "inAppPayment");
        Intrinsics.checkParameterIsNotNull(smsRetriever, "smsRetriever");
        Intrinsics.checkParameterIsNotNull(remoteBottomNav, "remoteBottomNav");
        Intrinsics.checkParameterIsNotNull(updateNotificationBadge, "updateNotificationBadge");
        this.settings = settings;
        this.inAppPayment = inAppPayment;
        this.smsRetriever = smsRetriever;
        this.remoteBottomNav = remoteBottomNav;
        this.updateNotificationBadge = updateNotificationBadge;
    }

    public final RxBus<SettingsUIEvent> settings() {
        return this.settings;
    }

    public final RxBus<InAppPaymentUIEvent> inAppPayment() {
        return this.inAppPayment;
    }

    public final RxBus<SmsRetrieverUIEvent> smsRetriever() {
        return this.smsRetriever;
    }

    public final RxBus<RemoteBottomNavUIEvent> remoteBottomNav() {
        return this.remoteBottomNav;
    }

    public final RxBus<UpdateNotificationBadgeUIEvent> updateNotificationBadge() {
        return this.updateNotificationBadge;
    }
}
