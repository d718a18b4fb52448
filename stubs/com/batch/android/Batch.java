/*
 * Stands in for com.batch.android.Batch of the Batch SDK (push notifications, in-app messages
 * and analytics), which Maven Central does not serve. There is no Batch server here: the stand-in
 * keeps the configuration, icon, colour and notification interceptor the app sets, posts the
 * pushes that a test hands to Push.displayNotification() through that interceptor as Batch would,
 * and writes tracked events, transactions and locations to Logcat.
 */
package com.batch.android;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.batch.android.json.JSONObject;
import com.batch.android.runtime.RuntimeProvider;
import com.google.firebase.messaging.RemoteMessage;

import java.util.regex.Pattern;

/**
 * Entry point of the SDK: configuration and its Push, Messaging and User parts.
 */
public final class Batch {

    private static final String TAG = "Batch";

    private static volatile Config sConfig;

    private Batch() {
    }

    public static void setConfig(Config config) {
        sConfig = config;
        Log.i(TAG, "Batch configured with API key " + config.apikey);
    }

    /**
     * Only gives the context to RuntimeProvider and logs, whereas the Batch SDK's onStart also
     * starts its session with Batch's servers.
     */
    static void onStart(Activity activity) {
        RuntimeProvider.get().setContext(activity.getApplicationContext());
        if (sConfig == null) {
            Log.e(TAG, "Batch.onStart was called before Batch.setConfig: Batch is not started.");
            return;
        }
        Log.v(TAG, "Batch started with " + activity.getClass().getName());
    }

    static void onStop(Activity activity) {
        Log.v(TAG, "Batch stopped with " + activity.getClass().getName());
    }

    /**
     * Push notifications.
     */
    public static final class Push {

        /** The key of the push's data (a Bundle) on the intent that opening its notification starts. */
        public static final String PAYLOAD_KEY = "batchPushPayload";

        /** The key under which Batch puts its own data in every push it sends. */
        private static final String BATCH_PAYLOAD_KEY = "com.batch";
        private static final String CHANNEL_ID = "BatchPushChannel";
        private static final String NOTIFICATION_TAG = "batch";

        private static volatile int sSmallIconResourceId;
        private static volatile int sNotificationsColor;
        private static volatile BatchNotificationInterceptor sInterceptor;
        private static int sLastNotificationId;

        private Push() {
        }

        public static void setSmallIconResourceId(int resourceId) {
            sSmallIconResourceId = resourceId;
        }

        public static void setNotificationsColor(int color) {
            sNotificationsColor = color;
        }

        public static void setNotificationInterceptor(BatchNotificationInterceptor interceptor) {
            sInterceptor = interceptor;
        }

        public static boolean isBatchPush(RemoteMessage message) {
            return message != null && message.getData().containsKey(BATCH_PAYLOAD_KEY);
        }

        /**
         * Shows a received push as Batch does: builds the default notification from the push's
         * "title" and "msg", lets the app's interceptor change it, pick its id or drop it, and
         * posts it with the tag "batch". The intent's extras are the push's data; a push without
         * Batch's own "com.batch" entry is not Batch's and is left alone. With do-not-disturb on,
         * the in-app message ("ld" in that entry) is kept as the pending message.
         */
        public static void displayNotification(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            if (extras == null || !extras.containsKey(BATCH_PAYLOAD_KEY)) {
                Log.d(TAG, "Not a Batch push, ignoring it: " + extras);
                return;
            }
            Context appContext = context.getApplicationContext();
            RuntimeProvider.get().setContext(appContext);
            org.json.JSONObject batchData;
            try {
                batchData = new org.json.JSONObject(extras.getString(BATCH_PAYLOAD_KEY));
            } catch (org.json.JSONException e) {
                Log.e(TAG, "Invalid Batch data in the push, ignoring it", e);
                return;
            }

            // Without do-not-disturb, the push's in-app message is dropped here, whereas the Batch
            // SDK shows it when the notification is opened.
            if (batchData.has("ld") && Messaging.isDoNotDisturbEnabled()) {
                Messaging.keepPendingMessage(new BatchMessage(batchData.optString("ld")));
            }

            NotificationManager notificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager.getNotificationChannel(CHANNEL_ID) == null) {
                notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
            }

            Intent openIntent = batchData.has("l")
                    ? new Intent(Intent.ACTION_VIEW, Uri.parse(batchData.optString("l"))).setPackage(appContext.getPackageName())
                    : appContext.getPackageManager().getLaunchIntentForPackage(appContext.getPackageName());
            if (openIntent == null) {
                openIntent = new Intent().setPackage(appContext.getPackageName());
            }
            openIntent.putExtra(PAYLOAD_KEY, new Bundle(extras));

            int defaultId;
            synchronized (Push.class) {
                defaultId = ++sLastNotificationId;
            }
            CharSequence title = extras.getString("title");
            NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, CHANNEL_ID)
                    .setSmallIcon(sSmallIconResourceId)
                    .setColor(sNotificationsColor)
                    .setContentTitle(title != null ? title : appContext.getApplicationInfo().loadLabel(appContext.getPackageManager()))
                    .setContentText(extras.getString("msg"))
                    .setAutoCancel(true)
                    .setContentIntent(PendingIntent.getActivity(appContext, defaultId, openIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));

            int notificationId = defaultId;
            BatchNotificationInterceptor interceptor = sInterceptor;
            if (interceptor != null) {
                builder = interceptor.getPushNotificationCompatBuilder(context, builder, extras, defaultId);
                notificationId = interceptor.getPushNotificationId(context, defaultId, extras);
            }
            if (builder == null) {
                Log.d(TAG, "The notification interceptor dropped the push.");
                return;
            }
            notificationManager.notify(NOTIFICATION_TAG, notificationId, builder.build());
        }
    }

    /**
     * In-app messages.
     */
    public static final class Messaging {

        private static volatile boolean sDoNotDisturb;
        private static BatchMessage sPendingMessage;

        private Messaging() {
        }

        public static void setDoNotDisturbEnabled(boolean enabled) {
            sDoNotDisturb = enabled;
        }

        public static boolean isDoNotDisturbEnabled() {
            return sDoNotDisturb;
        }

        public static synchronized boolean hasPendingMessage() {
            return sPendingMessage != null;
        }

        public static synchronized BatchMessage popPendingMessage() {
            BatchMessage message = sPendingMessage;
            sPendingMessage = null;
            return message;
        }

        /**
         * Would open Batch's message screen; here the message is written to Logcat.
         */
        public static void show(Context context, BatchMessage message) {
            Log.i(TAG, "Showing in-app message in " + context + ": " + message);
        }

        static synchronized void keepPendingMessage(BatchMessage message) {
            sPendingMessage = message;
        }
    }

    /**
     * The user's profile and what they do, for analytics.
     */
    public static final class User {

        private static final Pattern EVENT_NAME = Pattern.compile("^[a-zA-Z0-9_]{1,30}$");

        private User() {
        }

        public static BatchUserDataEditor editor() {
            return new BatchUserDataEditor();
        }

        public static void trackEvent(String event) {
            trackEvent(event, null, null);
        }

        /**
         * An event name is 1 to 30 letters, digits or underscores; other names are not tracked.
         */
        public static void trackEvent(String event, String label, BatchEventData data) {
            if (event == null || !EVENT_NAME.matcher(event).matches()) {
                Log.e(TAG, "Invalid event name \"" + event + "\": it must be 1 to 30 letters, digits or underscores. Not tracking event.");
                return;
            }
            Log.i(TAG, "Event " + event.toUpperCase(java.util.Locale.US) + ", label " + label + ", data " + data);
        }

        public static void trackTransaction(double amount) {
            trackTransaction(amount, null);
        }

        public static void trackTransaction(double amount, JSONObject data) {
            Log.i(TAG, "Transaction " + amount + ", data " + data);
        }

        public static void trackLocation(Location location) {
            Log.i(TAG, "Location " + location.getLatitude() + ", " + location.getLongitude());
        }
    }
}
