/*
 * Static type tests for UI bus events. Each method takes an event declared as a broad event type
 * and returns true only when the object is an instance of one specific subtype. The in-app
 * payment, bottom-navigation, settings and badge events are each narrowed this way. A null event
 * always yields false, because instanceof is false for null, so none of these methods throws.
 */
package app.again.android.libs.predicates;

import app.again.android.libs.rx.bus.events.ConnectionsUIEvent;
import app.again.android.libs.rx.bus.events.GetAnotherMatchNowSuccessUIEvent;
import app.again.android.libs.rx.bus.events.InAppPaymentUIEvent;
import app.again.android.libs.rx.bus.events.MoreRatingSuccessUIEvent;
import app.again.android.libs.rx.bus.events.PickTomorrowSuccessUIEvent;
import app.again.android.libs.rx.bus.events.ProfileUIEvent;
import app.again.android.libs.rx.bus.events.RateProfilesUIEvent;
import app.again.android.libs.rx.bus.events.RemoteBottomNavUIEvent;
import app.again.android.libs.rx.bus.events.SendChatRequestSuccessUIEvent;
import app.again.android.libs.rx.bus.events.SettingsMaxDistanceUIEvent;
import app.again.android.libs.rx.bus.events.SettingsUIEvent;
import app.again.android.libs.rx.bus.events.UpdateNotificationBadgeUIEvent;
import app.again.android.libs.rx.bus.events.UpdateRatingNotificationUIEvent;
import app.again.android.libs.rx.bus.events.UserDescriptionUIEvent;

public final class EventUIPredicate {
    /**
     * All the methods are static, and the private constructor stops any instance other than this
     * one from being created.
     */
    public static final EventUIPredicate INSTANCE = new EventUIPredicate();

    private EventUIPredicate() {

    }

    public static boolean isSettingsMaxDistance(SettingsUIEvent event) {
        return event instanceof SettingsMaxDistanceUIEvent;
    }

    /**
     * The in-app payment checks here and below all test the same InAppPaymentUIEvent against a
     * different success subtype, so callers can route one payment result to the matching handler.
     */
    public static boolean isPickTomorrow(InAppPaymentUIEvent event) {
        return event instanceof PickTomorrowSuccessUIEvent;
    }

    public static boolean isSendChatRequestSuccess(InAppPaymentUIEvent event) {
        return event instanceof SendChatRequestSuccessUIEvent;
    }

    /**
     * The four bottom-navigation checks narrow a RemoteBottomNavUIEvent to the screen it targets:
     * rate profiles, connections, profile or user description.
     */
    public static boolean isShowRateProfiles(RemoteBottomNavUIEvent event) {
        return event instanceof RateProfilesUIEvent;
    }

    public static boolean isShowConnections(RemoteBottomNavUIEvent event) {
        return event instanceof ConnectionsUIEvent;
    }

    public static boolean isShowProfile(RemoteBottomNavUIEvent event) {
        return event instanceof ProfileUIEvent;
    }

    public static boolean isShowUserDescription(RemoteBottomNavUIEvent event) {
        return event instanceof UserDescriptionUIEvent;
    }

    public static boolean isGetAnotherMatchNowSuccess(InAppPaymentUIEvent event) {
        return event instanceof GetAnotherMatchNowSuccessUIEvent;
    }

    public static boolean isMoreRatingSuccess(InAppPaymentUIEvent event) {
        return event instanceof MoreRatingSuccessUIEvent;
    }

    /**
     * Only the rating variant of a badge update matches; any other UpdateNotificationBadgeUIEvent
     * subtype returns false.
     */
    public static boolean isUpdateRatingNotificationBadge(UpdateNotificationBadgeUIEvent event) {
        return event instanceof UpdateRatingNotificationUIEvent;
    }
}
