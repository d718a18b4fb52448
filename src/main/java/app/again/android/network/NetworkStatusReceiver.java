/*
 * Turns connectivity broadcasts into bus events. register attaches a receiver filtered on
 * connectivity changes, onReceive skips the initial sticky delivery and asks isConnected about the
 * active network. The event follows every change that leaves a network connected, not only a
 * recovery after a loss, so a switch between two connected networks also posts it.
 */
package app.again.android.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import de.greenrobot.event.EventBus;

/**
 * Listens to connectivity changes and posts ConnectionConnectivityRestoredEvent on the default
 * EventBus each time the device is connected again, so the chat can retry at once instead of
 * waiting for its backoff. Register it with register(Context): connectivity broadcasts are not
 * delivered to receivers declared in the manifest since Android 7.
 */
public class NetworkStatusReceiver extends BroadcastReceiver {

    /**
     * Posted when a connectivity change leaves the device connected.
     */
    public static class ConnectionConnectivityRestoredEvent {
    }

    /**
     * Registers a new receiver on the application context, where it stays for the life of the
     * process, and returns it.
     */
    public static NetworkStatusReceiver register(Context context) {
        final NetworkStatusReceiver receiver = new NetworkStatusReceiver();
        // The receiver is registered on the application context, not the given one. Calling
        // register twice yields two receivers, and each posts its own event per change.
        context.getApplicationContext().registerReceiver(receiver,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        return receiver;
    }

    /**
     * The sticky broadcast delivered on registration only tells the current state, so it posts
     * nothing; every later broadcast that finds a connected network posts the event.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if (isInitialStickyBroadcast()) {
            return;
        }
        if (isConnected(context)) {
            EventBus.getDefault().post(new ConnectionConnectivityRestoredEvent());
        }
    }

    private static boolean isConnected(Context context) {
        final ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // If getSystemService returns no manager, the device counts as not connected.
        if (connectivityManager == null) {
            return false;
        }
        final NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // With no active network the info is null, which also counts as not connected.
        return networkInfo != null && networkInfo.isConnected();
    }
}
