/*
 * Carries no data; its type alone is sent on the settings bus.
 */
package app.again.android.libs.rx.bus.events;

public final class SettingsEmailUIEvent implements SettingsUIEvent {
}
