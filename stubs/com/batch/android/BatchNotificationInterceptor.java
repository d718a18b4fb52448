/*
 * Stands in for com.batch.android.BatchNotificationInterceptor of the Batch SDK, which Maven
 * Central does not serve.
 */
package com.batch.android;

import android.content.Context;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

/**
 * Lets the app change or drop each push notification before Batch posts it. By default nothing is
 * changed.
 */
public abstract class BatchNotificationInterceptor {

    /**
     * The builder Batch posts; null posts nothing.
     */
    public NotificationCompat.Builder getPushNotificationCompatBuilder(Context context, NotificationCompat.Builder defaultBuilder, Bundle pushIntentExtras, int notificationId) {
        return defaultBuilder;
    }

    /**
     * The id the notification is posted with; a notification with the same id is replaced.
     */
    public int getPushNotificationId(Context context, int defaultId, Bundle pushIntentExtras) {
        return defaultId;
    }
}
