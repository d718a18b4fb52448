/*
 * Marker type grouping the events that the remote bottom-nav bus may carry.
 */
package app.again.android.libs.rx.bus.events;

public interface RemoteBottomNavUIEvent {}
