/*
 * Stands in for com.batch.android.BatchActivityLifecycleHelper of the Batch SDK, which Maven
 * Central does not serve.
 */
package com.batch.android;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tells Batch when the app's activities start and stop.
 */
public class BatchActivityLifecycleHelper implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Batch.onStart(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Batch.onStop(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
