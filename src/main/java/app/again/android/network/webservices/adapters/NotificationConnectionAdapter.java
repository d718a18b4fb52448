/*
 * Converts notification-connection settings between envelope and model in both directions: the
 * envelope's email and app values become the model's email and push settings, and toJson sends
 * isEmailEnable and isPushEnable back in the same two positions.
 */
package app.again.android.network.webservices.adapters;

import app.again.android.models.NotificationConnection;
import app.again.android.network.webservices.jsonmodels.userme.NotificationConnectionEnvelope;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationConnectionAdapter {
    public static final NotificationConnectionAdapter INSTANCE = new NotificationConnectionAdapter();

    private NotificationConnectionAdapter() {
    }

    public static final NotificationConnection fromJson(NotificationConnectionEnvelope notificationConnectionEnvelope) {
        Intrinsics.checkParameterIsNotNull(notificationConnectionEnvelope, "notificationConnectionEnvelope");
        // Arguments are positional: the envelope's app value fills the model's push setting, so
        // swapping them would cross email and push.
        return new NotificationConnection(notificationConnectionEnvelope.getEmail(), notificationConnectionEnvelope.getApp());
    }

    public static final NotificationConnectionEnvelope toJson(NotificationConnection notificationConnection) {
        Intrinsics.checkParameterIsNotNull(notificationConnection, "notificationConnection");
        return new NotificationConnectionEnvelope(notificationConnection.isEmailEnable(), notificationConnection.isPushEnable());
    }
}
