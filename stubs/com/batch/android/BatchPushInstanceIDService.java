/*
 * Stands in for com.batch.android.BatchPushInstanceIDService of the Batch SDK, which Maven
 * Central does not serve. The real service refreshes the GCM Instance ID token; there are no GCM
 * tokens here, so it only answers that it cannot be bound.
 */
package com.batch.android;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service that Batch's GCM Instance ID provider looks for in the manifest.
 */
public class BatchPushInstanceIDService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
