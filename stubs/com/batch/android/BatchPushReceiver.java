/*
 * Stands in for com.batch.android.BatchPushReceiver of the Batch SDK, which Maven Central does not
 * serve.
 */
package com.batch.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives pushes sent through GCM and has Batch display them.
 */
public class BatchPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Batch.Push.displayNotification(context, intent);
    }
}
