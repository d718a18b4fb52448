/*
 * Marker type that ties payment result events to the in-app payment bus.
 */
package app.again.android.libs.rx.bus.events;

public interface InAppPaymentUIEvent {}
