/*
 * Marker type grouping the events that the settings bus may carry.
 */
package app.again.android.libs.rx.bus.events;

public interface SettingsUIEvent {}
