/*
 * Marker type grouping the events that the notification badge bus may carry.
 */
package app.again.android.libs.rx.bus.events;

public interface UpdateNotificationBadgeUIEvent {}
