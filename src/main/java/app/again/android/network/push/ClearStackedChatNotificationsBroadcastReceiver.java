/*
 * Broadcast receiver that, on each intent, tracks the
 * OTHERS_TRACK_NOTIFICATION_CHAT_CLEARED_WITHOUT_OPENING analytics event and then calls
 * OnceBatchInterceptor.cleanChatNotification.
 */
package app.again.android.network.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.again.android.OnceApplication;
import app.again.android.libs.Environment;
import app.again.android.libs.analytics.Events;
import javax.inject.Inject;

public class ClearStackedChatNotificationsBroadcastReceiver extends BroadcastReceiver {

  @Inject
  protected Environment mEnvironment;

  /**
   * Injection has to run before mEnvironment is read. The system creates the receiver, so the
   * field is filled here from the application component on every call.
   */
  @Override public void onReceive(final Context context, final Intent intent) {

    ((OnceApplication) context.getApplicationContext()).component().inject(this);

    this.mEnvironment.getAnalytics()
        .track(Events.OTHERS_TRACK_NOTIFICATION_CHAT_CLEARED_WITHOUT_OPENING);

    OnceBatchInterceptor.cleanChatNotification(context);
  }
}
