/*
 * Sets up the Batch push SDK when constructed and exposes a few of its calls behind
 * BatchPushNotificationType. The constructor sets the SDK config, the small notification icon, the
 * notification colour resolved from the given context, and an OnceBatchInterceptor as notification
 * interceptor. These are static Batch settings, so constructing a second instance sets them all
 * again.
 */
package app.again.android.network.push;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.again.android.R;

import com.batch.android.Batch;
import com.batch.android.BatchActivityLifecycleHelper;
import com.batch.android.Config;
import com.google.firebase.messaging.RemoteMessage;

public final class BatchPushNotification implements BatchPushNotificationType {

  private final Context context;
  /**
   * Created once per instance and returned unchanged by activityLifecycleHelper.
   */
  private final BatchActivityLifecycleHelper mBatchActivityLifecycleHelper;

  public BatchPushNotification(@NonNull final Context context) {
    this.context = context;
    this.mBatchActivityLifecycleHelper = new BatchActivityLifecycleHelper();

    Batch.setConfig(new Config("YOUR_BATCH_API_KEY"));
    Batch.Push.setSmallIconResourceId(R.drawable.ic_launcher_white);
    // The colour is resolved through ContextCompat, so it is read from the context passed in.
    Batch.Push.setNotificationsColor(
            ContextCompat.getColor(this.context, R.color.com_once_color_dark_blue));
    Batch.Push.setNotificationInterceptor(new OnceBatchInterceptor());
  }

  public @NonNull final Context getContext() {
    return this.context;
  }

  @Override
  public @NonNull final BatchActivityLifecycleHelper activityLifecycleHelper() {
    return this.mBatchActivityLifecycleHelper;
  }

  @Override
  public final void setDoNotDisturbEnabled(boolean enabled) {
    Batch.Messaging.setDoNotDisturbEnabled(enabled);
  }

  @Override
  public final boolean isBatchPush(RemoteMessage remoteMessage) {
    return Batch.Push.isBatchPush(remoteMessage);
  }

  @Override
  public final boolean isNotBatchPush(RemoteMessage remoteMessage) {
    // Plain negation of isBatchPush, so any message gives exactly one true answer between the two
    // methods.
    return !this.isBatchPush(remoteMessage);
  }
}
