/*
 * Two-way mapping for match notification settings: fromJson builds a NotificationMatch from the
 * envelope's email and app values, and toJson rebuilds an envelope from isEmailEnable and
 * isPushEnable, keeping email first and push second.
 */
package app.again.android.network.webservices.adapters;

import app.again.android.models.NotificationMatch;
import app.again.android.network.webservices.jsonmodels.userme.NotificationMatchEnvelope;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationMatchAdapter {
    public static final NotificationMatchAdapter INSTANCE = new NotificationMatchAdapter();

    private NotificationMatchAdapter() {
    }

    public static final NotificationMatch fromJson(NotificationMatchEnvelope notificationMatchEnvelope) {
        Intrinsics.checkParameterIsNotNull(notificationMatchEnvelope, "notificationMatchEnvelope");
        return new NotificationMatch(notificationMatchEnvelope.getEmail(), notificationMatchEnvelope.getApp());
    }

    public static final NotificationMatchEnvelope toJson(NotificationMatch notificationMatch) {
        Intrinsics.checkParameterIsNotNull(notificationMatch, "notificationMatch");
        // The model's flags go in the same order fromJson reads them, email before push.
        return new NotificationMatchEnvelope(notificationMatch.isEmailEnable(), notificationMatch.isPushEnable());
    }
}
