/*
 * Translates message notification preferences between wire and model form, pairing the envelope's
 * email value with the email setting and its app value with the push setting, in fromJson and
 * toJson alike.
 */
package app.again.android.network.webservices.adapters;

import app.again.android.models.NotificationMessage;
import app.again.android.network.webservices.jsonmodels.userme.NotificationMessageEnvelope;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationMessageAdapter {
    public static final NotificationMessageAdapter INSTANCE = new NotificationMessageAdapter();

    private NotificationMessageAdapter() {
    }

    public static final NotificationMessage fromJson(NotificationMessageEnvelope notificationMessageEnvelope) {
        Intrinsics.checkParameterIsNotNull(notificationMessageEnvelope, "notificationMessageEnvelope");
        // Arguments are positional: email first, then the app value that the model exposes as
        // isPushEnable.
        return new NotificationMessage(notificationMessageEnvelope.getEmail(), notificationMessageEnvelope.getApp());
    }

    public static final NotificationMessageEnvelope toJson(NotificationMessage notificationMessage) {
        Intrinsics.checkParameterIsNotNull(notificationMessage, "notificationMessage");
        return new NotificationMessageEnvelope(notificationMessage.isEmailEnable(), notificationMessage.isPushEnable());
    }
}
