/*
 * Converts typing notification preferences between NotificationTypingEnvelope and
 * NotificationTyping; fromJson reads email and app, and toJson writes isEmailEnable and
 * isPushEnable back in that same order.
 */
package app.again.android.network.webservices.adapters;

import app.again.android.models.NotificationTyping;
import app.again.android.network.webservices.jsonmodels.userme.NotificationTypingEnvelope;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationTypingAdapter {
    public static final NotificationTypingAdapter INSTANCE = new NotificationTypingAdapter();

    private NotificationTypingAdapter() {
    }

    public static final NotificationTyping fromJson(NotificationTypingEnvelope notificationTypingEnvelope) {
        Intrinsics.checkParameterIsNotNull(notificationTypingEnvelope, "notificationTypingEnvelope");
        return new NotificationTyping(notificationTypingEnvelope.getEmail(), notificationTypingEnvelope.getApp());
    }

    /**
     * Builds a new envelope on each call and only reads from the model.
     */
    public static final NotificationTypingEnvelope toJson(NotificationTyping notificationTyping) {
        Intrinsics.checkParameterIsNotNull(notificationTyping, "notificationTyping");
        return new NotificationTypingEnvelope(notificationTyping.isEmailEnable(), notificationTyping.isPushEnable());
    }
}
