/*
 * Broadcast receiver that, on each intent, tracks the
 * OTHERS_TRACK_NOTIFICATION_CLEARED_WITHOUT_OPENING analytics event and then calls
 * OnceBatchInterceptor.cleanNotification.
 */
package app.again.android.network.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.again.android.OnceApplication;
import app.again.android.libs.Environment;
import app.again.android.libs.analytics.Events;
import javax.inject.Inject;

public class ClearStackedNotificationsBroadcastReceiver extends BroadcastReceiver {

  @Inject
  protected Environment mEnvironment;

  /**
   * The application component must inject the system-created receiver before mEnvironment is used,
   * since the field is null until then.
   */
  @Override public void onReceive(final Context context, final Intent intent) {
    ((OnceApplication) context.getApplicationContext()).component().inject(this);

    this.mEnvironment.getAnalytics()
        .track(Events.OTHERS_TRACK_NOTIFICATION_CLEARED_WITHOUT_OPENING);

    OnceBatchInterceptor.cleanNotification(context);
  }
}
