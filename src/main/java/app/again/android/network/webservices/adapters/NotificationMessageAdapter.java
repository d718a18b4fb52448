package app.again.android.network.webservices.adapters;

import app.again.android.models.NotificationMessage;
import app.again.android.network.webservices.jsonmodels.userme.NotificationMessageEnvelope;

import kotlin.c.b.h;

public final class NotificationMessageAdapter {
    public static final NotificationMessageAdapter INSTANCE = new NotificationMessageAdapter();

    private NotificationMessageAdapter() {
    }

    /**
     * Maps the message-notification email and app flags one-to-one onto NotificationMessage.
     */
    public static final NotificationMessage fromJson(NotificationMessageEnvelope notificationMessageEnvelope) {
        h.b(notificationMessageEnvelope, "notificationMessageEnvelope");
        return new NotificationMessage(notificationMessageEnvelope.getEmail(), notificationMessageEnvelope.getApp());
    }

    /**
     * Email flag first, push flag second, matching the order fromJson reads them.
     */
    public static final NotificationMessageEnvelope toJson(NotificationMessage notificationMessage) {
        h.b(notificationMessage, "notificationMessage");
        return new NotificationMessageEnvelope(notificationMessage.isEmailEnable(), notificationMessage.isPushEnable());
    }
}
