/*
 * Contract for push handling that callers can use without the Batch-backed class: access to the
 * lifecycle helper, do-not-disturb toggling and telling Batch messages from others.
 */
package app.again.android.network.push;

import androidx.annotation.NonNull;

import com.batch.android.BatchActivityLifecycleHelper;
import com.google.firebase.messaging.RemoteMessage;

public interface BatchPushNotificationType {

    @NonNull
    BatchActivityLifecycleHelper activityLifecycleHelper();

    void setDoNotDisturbEnabled(boolean enabled);

    boolean isBatchPush(RemoteMessage remoteMessage);

    boolean isNotBatchPush(RemoteMessage remoteMessage);
}
