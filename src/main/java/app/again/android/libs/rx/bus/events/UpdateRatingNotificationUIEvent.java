/*
 * Carries no data; its type alone asks the rating notification badge to update.
 */
package app.again.android.libs.rx.bus.events;

public final class UpdateRatingNotificationUIEvent implements UpdateNotificationBadgeUIEvent {
}
