/*
 * Carries no data; its type alone signals a pick-tomorrow success for payment listeners.
 */
package app.again.android.libs.rx.bus.events;

public final class PickTomorrowSuccessUIEvent implements InAppPaymentUIEvent {
}
