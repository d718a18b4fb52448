/*
 * Carries no data; its type alone is sent on the remote bottom-nav bus.
 */
package app.again.android.libs.rx.bus.events;

public final class UserDescriptionUIEvent implements RemoteBottomNavUIEvent {
}
